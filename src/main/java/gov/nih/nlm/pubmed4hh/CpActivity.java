/*
 * Joins four text fields into one query and adds an optional index from the pt_array spinner. It
 * then sends the query to the ios_cps_api endpoint through WebpageActivity. The button click calls
 * goWebpage, which reads every view at that moment, and menu item1 opens MainActivity.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cp);
		
		// Spinner implementation
		Spinner spinner = findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource
		        (this, R.array.pt_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		
		View but = findViewById(R.id.button1);
		but.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				goWebpage();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cp, menu);
		return true;
	}
	
	private void goWebpage(){
		EditText mEdit = findViewById(R.id.editText1); 
		String que = mEdit.getText().toString();
		mEdit = findViewById(R.id.editText2); 
		// The four fields are joined with single spaces before encoding, so empty fields still add
		// a space: "a", "", "b", "" gives "a  b " and then "a++b+".
		que=que+" "+mEdit.getText().toString();
		mEdit = findViewById(R.id.editText3); 
		que=que+" "+mEdit.getText().toString();
		mEdit = findViewById(R.id.editText4); 
		que=que+" "+mEdit.getText().toString();
		Intent aInt = new Intent(this, WebpageActivity.class);
		Bundle b = new Bundle();
		try {
			que = URLEncoder.encode(que,"utf-8");
		} catch (UnsupportedEncodingException e) { } 
		// Same pt rule as the free-text search: position 0 sends nothing, and position 2 appends
		// "&pt=2" after encoding so the '&' is not escaped.
		Spinner spinner1 = findViewById(R.id.spinner1);
        int pos = spinner1.getSelectedItemPosition();
        String pt="pt=";
        if (pos!=0){
        	pt=pt+Integer.toString(pos);
        	que=que+"&"+pt;
        }
        // Removes encoded non-breaking spaces, which URLEncoder emits as %C2%A0 in UTF-8.
        que=que.replace("%C2%A0", "");
		// WebpageActivity loads this URL from the "url" extra.
		String url = "https://sms.nlm.nih.gov/ios_cps_api.php?term="+que+"&v=an3.0";
		b.putString("url", url);
		aInt.putExtras(b);			
		startActivity(aInt);
	}
	
	private void backHome(){
		Intent aInt = new Intent(this, MainActivity.class);
		startActivity(aInt);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	    case R.id.item1:
	    	// item1 starts MainActivity; other items fall through to the default handling.
	    	backHome();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	private class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		}

		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
	}
}
