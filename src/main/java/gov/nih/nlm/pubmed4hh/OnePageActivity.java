/*
 * Shows one saved page from the app's private files directory in a WebView and lets the menu
 * delete it. onCreate builds the path from the "fName" extra and keeps it in fullName and
 * oneFname, which deleteOne reads later, so the delete targets the page that was loaded. After the
 * delete attempt, the user goes to ArcActivity whether or not it succeeded.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.File;

public class OnePageActivity extends Activity {
    public String fullName;
    public String oneFname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_page);
		
		 Intent aInt = getIntent();
		 Bundle extras = aInt.getExtras();

		 String fN = extras.getString("fName");

		
		WebView myWebView = findViewById(R.id.webView1);
	
		String dir = getApplicationContext().getFilesDir().toString();
		fullName = dir + "/" + fN;

		oneFname = fN;
		String fName = "file://" + dir + "/" + fN;
		   
   	    myWebView.loadUrl(fName);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.one_page, menu);
		return true;
	}
	
	private void backHome() {
		Intent aInt = new Intent(this, MainActivity.class);
		startActivity(aInt);
	}
	

	private void deleteOne() {
		File file = new File(fullName);

		// File.delete returns false rather than throwing, so any failure shows the second message,
		// not only a missing file.
		boolean deleted = file.delete();
		
		if (deleted) {
 	     	Toast.makeText(getBaseContext(),
 	     	   oneFname + " has been deleted from Archive", Toast.LENGTH_LONG).show();
		}
		else {
 	     	Toast.makeText(getBaseContext(),
 	     		"Cannot delete -- No such file: " + oneFname, Toast.LENGTH_LONG).show();
		}
		Intent aInt = new Intent(this, ArcActivity.class);
		startActivity(aInt);

	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

     switch (item.getItemId()) {
     
     case R.id.item1:
	      backHome();
 	      return true;
     
     case R.id.item2:
 	      deleteOne();
 	      return true;

     default:
    	 return super.onOptionsItemSelected(item);
      }
  }
    
}
