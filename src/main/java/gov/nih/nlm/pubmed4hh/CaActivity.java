/*
 * Collects one free-text term and an optional choice from the pt_array spinner, then builds a
 * query URL for the ios_cas_api endpoint. The button click calls goWebpage, which reads both views
 * at that moment and starts WebpageActivity with the URL in the "url" extra. Menu item1 opens
 * MainActivity.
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

public class CaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ca);
		
		// Spinner implementation
		Spinner spinner = findViewById(R.id.spinner1);
		// The spinner's entries come from pt_array; goWebpage sends the chosen index, not the text
		// shown.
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
		getMenuInflater().inflate(R.menu.ca, menu);
		return true;
	}
	
	private void goWebpage(){
		EditText mEdit = findViewById(R.id.editText1); 		
		String que = mEdit.getText().toString();
		Intent aInt = new Intent(this, WebpageActivity.class);
		Bundle b = new Bundle();
		try {
			// URLEncoder turns spaces into '+' and reserved characters into %XX, so "heart attack"
			// becomes "heart+attack".
			que = URLEncoder.encode(que,"utf-8");
		} catch (UnsupportedEncodingException e) { } 
		Spinner spinner1 = findViewById(R.id.spinner1);
        int pos = spinner1.getSelectedItemPosition();
        String pt="pt=";
        // Position 0 adds no pt parameter. Any other position is appended after encoding so that
        // its '&' stays a parameter separator; for example, position 3 gives "heart+attack&pt=3".
        if (pos!=0){
        	pt=pt+Integer.toString(pos);
        	que=que+"&"+pt;
        }
        // Drops non-breaking spaces, which UTF-8 encoding turns into %C2%A0, so they do not reach
        // the term.
        que=que.replace("%C2%A0", "");
		String url = "https://sms.nlm.nih.gov/ios_cas_api.php?term="+que+"&v=an3.0";
		// WebpageActivity reads the finished URL from the "url" key.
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
