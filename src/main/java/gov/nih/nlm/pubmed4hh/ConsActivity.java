/*
 * Menu screen with two buttons: button1 opens CpActivity and button2 opens CaActivity. Item1 in
 * the options menu starts MainActivity; no data is passed along any of these paths.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import gov.nih.nlm.lhc.pubmed4hh.R;

public class ConsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cons);
		
		View but = findViewById(R.id.button1);
		but.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				goCon1();
			}
		});
		
		
		View but2 = findViewById(R.id.button2);
		but2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				goCon2();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cons, menu);
		return true;
	}
	private void goCon1(){
		Intent aInt = new Intent(this, CpActivity.class);		
		startActivity(aInt);
	}
	private void goCon2(){
		Intent aInt = new Intent(this, CaActivity.class);		
		startActivity(aInt);
	}
	/**
	 * Starts a fresh MainActivity; this screen itself is not finished here.
	 */
	private void backHome(){
		Intent aInt = new Intent(this, MainActivity.class);		
		startActivity(aInt);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	    // Only item1 is handled here; any other item goes to the framework's default handling.
	    case R.id.item1:
	    	backHome(); 	    	
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

}
