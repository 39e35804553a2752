/*
 * Offers two ways to start a journal search. The first button takes the journal chosen in the
 * spinner, tags it with "[ta]" unless the spinner is at position 0, and opens ReListActivity on a
 * table-feed URL. The second button takes typed text and opens JFindActivity on a journal-finder
 * URL. Both pass the URL under the "url" extra, which JFindActivity reads in onCreate. The options
 * menu's item1 returns to MainActivity.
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

public class JbActivity extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jb);
		
		Spinner spinner = findViewById(R.id.spinner1);
	    // Create an ArrayAdapter using the string array and a default spinner layout
	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
	            R.array.corej_array, android.R.layout.simple_spinner_item);
	    // Specify the layout to use when the list of choices appears
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    // Apply the adapter to the spinner
	    spinner.setAdapter(adapter);
	    spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	    
		addListenerOnButton();
		addListenerOnButton2();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jb, menu);
		return true;
	}
	

	public void addListenerOnButton() {
		 
		final Spinner spinner1 = findViewById(R.id.spinner1);
		View btnSubmit = findViewById(R.id.button1);
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
		 
			@Override
			public void onClick(View v) {
		// Reads the selection when the button is tapped, not when the spinner changes, so the
		// empty selection listener keeps no state.
		String jn = spinner1.getSelectedItem().toString();
		
	    int pos = spinner1.getSelectedItemPosition();
	    // Position 0 is sent as its plain text with no "[ta]" tag; any other non-empty choice gets
	    // the tag. For example, "X" at position 2 becomes "X[ta]", and then "X%5Bta%5D" after
	    // encoding.
	    if (pos != 0) {
	    	if (!jn.isEmpty()) {
	    		jn = jn + "[ta]";
	    	}
	    }
		
	    // encode
		try {
			// Encoding turns spaces into "+" and brackets into %5B and %5D, so the term fits in
			// the query string.
			jn = URLEncoder.encode(jn, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		 
		
		String query = "https://pubmedhh.nlm.nih.gov/app_tblfeed_api.php?term=" + jn + "&v=an3.0";
		
		Intent aInt = new Intent(getBaseContext(), ReListActivity.class);
		Bundle b = new Bundle();
		b.putString("url", query);
		 aInt.putExtras(b);
		 startActivity(aInt);
		 
			}
		});
		 
	}	
	
	public void addListenerOnButton2() {
		 
		View btnSubmit2 = findViewById(R.id.button2);
		
		btnSubmit2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			EditText mEdit   = findViewById(R.id.editText1);
			String jn = mEdit.getText().toString();

			// Empty input skips encoding, so the URL goes out with an empty term, as
			// "term=&v=an3.0".
			if (!jn.isEmpty()) {
		    // encode
			try {
					jn = URLEncoder.encode(jn, "utf-8");
				} catch (UnsupportedEncodingException e) {
				}
			}

            String query = "https://pubmedhh.nlm.nih.gov/app_jfind_api.php?term=" + jn + "&v=an3.0";
			
			Intent aInt = new Intent(getBaseContext(), JFindActivity.class);
	
			Bundle b = new Bundle();
			b.putString("url", query);
			 aInt.putExtras(b);
			 startActivity(aInt);
			}
		});
		 
	}
	
	
	private void backHome() {
		Intent aInt = new Intent(this, MainActivity.class);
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
	 /**
	  * Both callbacks are empty; the button handler reads the spinner's selection directly.
	  */
	 private class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		  @Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		  }		  
		  @Override
		public void onNothingSelected(AdapterView<?> arg0) {
		  }		  
		 }
}
