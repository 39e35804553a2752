/*
 * Offers three search forms on one screen, each behind its own button that calls goRelist with 1,
 * 2 or 3. goRelist reads only the text field for that form and encodes it. Form 2 then adds a
 * systematic-subset clause, while form 3 adds a filter chosen by the checked buttons of two radio
 * groups. The combined query is encoded again into a URL for the app_ps_api endpoint and handed to
 * ReListActivity under the "url" extra. Menu item1 returns to MainActivity.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CqActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cq);
		View but = findViewById(R.id.button1);
		but.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				goRelist(1);
			}
		});
		
		
		View but2 = findViewById(R.id.button2);
		but2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				goRelist(2);
			}
		});
		
		View but3 = findViewById(R.id.button3);
		but3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				goRelist(3);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ca, menu);
		return true;
	}
	
	/**
	 * Builds the query for form i (1 to 3); any other i leaves que empty and still starts
	 * ReListActivity with an empty term.
	 */
	private void goRelist(int i){
		EditText mEdit = findViewById(R.id.editText1); 
		EditText mEdit2 = findViewById(R.id.editText2); 
		EditText mEdit3 = findViewById(R.id.editText3); 
		String que="";
		if (i==1) {
			que = mEdit.getText().toString();	
			try {
				que = URLEncoder.encode(que,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if (i==2) {
			que = mEdit2.getText().toString();	
			try {
				que = URLEncoder.encode(que,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Form 2 restricts results with an already percent-encoded "AND systematic[sb]" clause
			// placed after the user's encoded text.
			que+="%20AND%20systematic[sb]";
		}else if (i==3) {
			que = mEdit3.getText().toString();	
			try {
				que = URLEncoder.encode(que,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// The positions of the checked buttons within their groups pick the filter: idx from
			// radioGroup1 selects one of five rows, and idx2 from radioGroup2 selects one of two
			// columns.
			RadioGroup rG1=findViewById(R.id.radioGroup1);
			int radioButtonID = rG1.getCheckedRadioButtonId();
			View radioButton = rG1.findViewById(radioButtonID);
			int idx = rG1.indexOfChild(radioButton);
			System.out.println(idx);
			
			RadioGroup rG2=findViewById(R.id.radioGroup2);
			int radioButtonID2 = rG2.getCheckedRadioButtonId();
			View radioButton2 = rG2.findViewById(radioButtonID2);
			int idx2 = rG2.indexOfChild(radioButton2);
			System.out.println(idx2);
			String suffix="";
			// Each (idx2, idx) pair maps to one fixed suffix; a pair outside idx2 0–1 or idx 0–4
			// leaves suffix empty, so only "+AND+" is added.
			if (idx2==0) {
				if (idx==0) {
					suffix="+TAG28050+randomized+controlled+trial%5BPublication+Type%5D" +
							"+OR+TAG28050+randomized%5BTitle/Abstract%5D+AND+controlled%5BTitle/Abstract%5D+AND+trial%5BTitle/Abstract%5D+TAG29051++TAG29051+";
				}else if (idx==1) {
					suffix="+TAG28050+specificity%5BTitle/Abstract%5D+TAG29051+";
				}else if (idx==2) {
					suffix="+TAG28050++TAG28050+relative%5BTitle/Abstract%5D+AND+risk*%5BTitle/Abstract%5D+TAG29051++OR++TAG28050+relative+risk%5BText+Word%5D" +
							"+TAG29051++OR+risks%5BText+Word%5D+OR+cohort+studies%5BMeSH:noexp%5D+OR++TAG28050+cohort%5BTitle/Abstract%5D+AND+stud*%5BTitle/Abstract%5D+TAG29051++TAG29051+";
				}else if (idx==3) {
					suffix="++TAG28050+prognos*%5BTitle/Abstract%5D+OR++TAG28050+first%5BTitle/Abstract%5D+AND+episode%5BTitle/Abstract%5D+TAG29051++OR+cohort%5BTitle/Abstract%5D+TAG29051+";
				}else if (idx==4) {
					suffix="++TAG28050+validation%5Btiab%5D+OR+validate%5Btiab%5D+TAG29051+";
				}
			}else if (idx2==1) {
				if (idx==0) {
					suffix="++TAG28050++TAG28050+clinical%5BTitle/Abstract%5D+AND+trial%5BTitle/Abstract%5D)+OR+clinical+trials%5BMeSH+Terms%5D+OR+clinical+trial%5BPublication+Type%5D" +
							"+OR+random*%5BTitle/Abstract%5D+OR+random+allocation%5BMeSH+Terms%5D+OR+therapeutic+use%5BMeSH+Subheading%5D+TAG29051+";
				}else if (idx==1) {
					suffix="++TAG28050+sensitiv*%5BTitle/Abstract%5D+OR+sensitivity+and+specificity%5BMeSH+Terms%5D+OR+diagnos*%5BTitle/Abstract%5D" +
							"+OR+diagnosis%5BMeSH:noexp%5D+OR+diagnostic%20*%5BMeSH:noexp%5D+OR+diagnosis,differential%5BMeSH:noexp%5D+OR+diagnosis%5BSubheading:noexp%5D+TAG29051+";
				}else if (idx==2) {
					suffix="++TAG28050+risk*%5BTitle/Abstract%5D+OR+risk*%5BMeSH:noexp%5D+OR+risk%20*%5BMeSH:noexp%5D+OR+cohort+studies%5BMeSH+Terms%5D+OR+group*%5BText+Word%5D+TAG29051+";
				}else if (idx==3) {
					suffix="++TAG28050+incidence%5BMeSH:noexp%5D+OR+mortality%5BMeSH+Terms%5D+OR+follow+up+studies%5BMeSH:noexp%5D" +
							"+OR+prognos*%5BText+Word%5D+OR+predict*%5BText+Word%5D+OR+course*%5BText+Word%5D+TAG29051+";
				}else if (idx==4) {
					suffix="++TAG28050+predict*%5Btiab%5D+OR+predictive+value+of+tests%5Bmh%5D+OR+scor*%5Btiab%5D+OR+observ*%5Btiab%5D+OR+observer+variation%5Bmh%5D+TAG29051+";
				}
			}
			
			// The user's term and the suffix are joined with "+AND+"; with an empty suffix the
			// query ends in that separator.
			que+="+AND+"+suffix;
			
		}
		Intent aInt = new Intent(this, ReListActivity.class);
		Bundle b = new Bundle();
		try {
			// The whole query, including the parts already percent-encoded above, is encoded once
			// more here, so "%20" becomes "%2520" and "+" becomes "%2B" inside the term parameter.
			que = URLEncoder.encode(que,"utf-8");
		} catch (UnsupportedEncodingException e) { } 
		que=que.replace("%A0", "");
		// ReListActivity receives the URL under "url"; tp=cq and v=an3.0 are sent as fixed
		// parameters.
		String url = "https://pubmedhh.nlm.nih.gov/app_ps_api.php?term="+que+"&tp=cq&v=an3.0";
		b.putString("url", url);
		aInt.putExtras(b);			
		startActivity(aInt);
	}
	
	/**
	 * Maps the five radio ids to fixed strings: radio0 gives "5" and radio1 to radio4 give "1" to
	 * "4"; any other id gives the empty string.
	 */
	private String getAtmos(int id){
		String atmos="";
		switch(id){
		case R.id.radio0:
			atmos="5";
            break;
		case R.id.radio1:
			atmos="1";  
            break;
		case R.id.radio2:
			atmos="2";  
            break;
		case R.id.radio3:
			atmos="3"; 
            break;
		case R.id.radio4:
			atmos="4"; 
            break;
		
		}
		return atmos;
	}
	
	/**
	 * Starts MainActivity without finishing this screen.
	 */
	private void backHome(){
		Intent aInt = new Intent(this, MainActivity.class);
		startActivity(aInt);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	    // item1 goes home; all other items get the default handling.
	    case R.id.item1:
	    	backHome();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

}
