/*
 * Builds a search from four text fields and an optional spinner choice, then opens ReListActivity
 * on the resulting app_ps_api URL, passed as the "url" extra. The button calls goRelist, which
 * reads all inputs at tap time, so the spinner's listener does nothing. The options menu's item1
 * returns to MainActivity.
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

public class PicoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity2_form);
		
		Spinner spinner = findViewById(R.id.spinner1);
	    // Create an ArrayAdapter using the string array and a default spinner layout
	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
	            R.array.pt_array, android.R.layout.simple_spinner_item);
	    // Specify the layout to use when the list of choices appears
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    // Apply the adapter to the spinner
	    spinner.setAdapter(adapter);
	    spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	    
	    View but = findViewById(R.id.button1);
	    but.setOnClickListener(new View.OnClickListener() {  
		   @Override
		   public void onClick(View v) {
		    	   goRelist();
		       }
		   });
	    

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.acticity2, menu);
		return true;
	}

		
	private void backHome() {
		Intent aInt = new Intent(this, MainActivity.class);
		startActivity(aInt);
	}
	

	private void goRelist() {
		String que;

	      EditText mEdit   = findViewById(R.id.editText1);
	      que = mEdit.getText().toString();
	      EditText mEdit2   = findViewById(R.id.editText2);
	      String part2 = mEdit2.getText().toString();
	      // Fields are joined with single spaces even when empty, so blank fields leave extra
	      // spaces. For example, "a", "b", "", "c" gives "a b  c".
	      que = que + " " + part2;
	      EditText mEdit3   = findViewById(R.id.editText3);
	      String part3 = mEdit3.getText().toString();
	      que = que + " " + part3;
		 
    	  EditText mEdit4   = findViewById(R.id.editText4);
    	  String part4 = mEdit4.getText().toString();
	      que = que + " " + part4;

    	  Intent aInt = new Intent(this, ReListActivity.class);
    	  Bundle b = new Bundle();
    	  String url; 
			// encode url		      
			try {
				// Encoding happens before the pt parameter is added, so its "&" and "=" stay
				// literal; the example becomes "a+b++c".
				que = URLEncoder.encode(que, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}

			Spinner spinner1 = findViewById(R.id.spinner1);
		    int pos = spinner1.getSelectedItemPosition();
			String pt = "pt=";
		    // Position 0 adds nothing; any other position is sent as its index. For example,
		    // position 3 appends "&pt=3", giving "a+b++c&pt=3".
		    if (pos != 0) {
		    		pt = pt + Integer.toString(pos);

					que = que + "&" + pt;
		    }
											
			// This runs on the encoded text, so it removes each non-breaking space ("%C2%A0").
			que = que.replace("%C2%A0", "");
		     // When a type is chosen, the term already holds "&pt=N", so the URL carries it as a
		     // separate parameter before "&v=an3.0".
		     url = "https://pubmedhh.nlm.nih.gov/app_ps_api.php?term=" + que + "&v=an3.0";
	    	b.putString("url", url);
	    	aInt.putExtras(b);           
	    	startActivity(aInt);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	     switch (item.getItemId()) {
	     case R.id.item1:
		   backHome();
	 	   return true;
	     default:
	    	 return super.onOptionsItemSelected(item);
	      }

	  }
	 private class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		  @Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		  }
		  @Override
		public void onNothingSelected(AdapterView<?> arg0) {
		  }
		 }
	
}
