package gov.nih.nlm.pubmed4hh;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Shows the list returned by the feed URL passed in the "url" extra. Tapping an item opens
 * ReListActivity with that item's name searched as a journal title.
 */
public class JFindActivity extends ListActivity {
	private static String URL = "https://pubmedhh.nlm.nih.gov/app_tblfeed_api.php";

	public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>(); 
	
	// List item keys
    static final String KEY_ID = "id";
    static final String KEY_NAME = "name"; 
    static final String KEY_DESC = "description";
    static final String KEY_COST = "cost";
    
    public static String sPref = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jfind);

		// RECEIVE DATA
        Intent aInt = getIntent();
        // Get Bundle object
        Bundle extras = aInt.getExtras();
        // Get the Bundle data
        String newURL = extras.getString("url");

        // The static URL is replaced on every create. The launching intent must carry extras with
        // a "url" string, or getExtras() returns null here.
        URL = newURL;
	}


	@Override
	public void onStart() {
		super.onStart();

     	// onStart runs each time the activity comes back to the front, so the feed is downloaded
     	// again and its entries replace menuItems.
     	loadPage();
	}	
	
	// Uses AsyncTask to download the XML feed.
	private void loadPage() {
			String stringUrl = URL;
			// The download must stay off the main thread. AsyncTask runs loadXmlFromNetwork in the
			// background and onPostExecute on the UI thread.
			new DownloadJList().execute(stringUrl);
	}
	
	/**
	 * The name gets a "[ta]" suffix before encoding, so the brackets are encoded too. For example,
	 * "BMJ" becomes "BMJ%5Bta%5D".
	 */
	private void goJList(String goJournal) {
		// encode url		
		String jn = goJournal + "[ta]";
		try {
			// UTF-8 is always supported, so the catch is never reached. If it were, jn would stay
			// unencoded.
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
	 


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.jfind, menu);

		return true;
	}
	
	/** Initiate the request to download the network feed, handle it, gather data and return to back to screen */
	private class DownloadJList extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			// urls comes from the execute() call: urls[0] is the url.
			try {
				// An IOException or parse failure returns a resource message instead, which
				// onPostExecute shows.
				return loadXmlFromNetwork(urls[0]);
			} catch (IOException e) {
				return getResources().getString(R.string.network_value2);
			} catch (XmlPullParserException e) {
				return getResources().getString(R.string.network_value3);
			}
		}
		// onPostExecute resets the layout and shows the gathered list
		@Override
		protected void onPostExecute(String result) {
			// The layout is reset before the adapter is bound, so getListView() finds the list in
			// the fresh layout.
			setContentView(R.layout.activity_jfind);

			setLV();
			if (result.length() > 0) {
				Toast.makeText(JFindActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}		
	}

	// Downloads the XML feed, parses it and puts its entries in a new menuItems.
	// Returns an empty string.
	private String loadXmlFromNetwork(String urlString) throws XmlPullParserException, IOException {
		InputStream stream = null;
		// Instantiate the parser
		JXMLParser parser = new JXMLParser();
		List<JXMLParser.Entry> entries = null;

		StringBuilder htmlString = new StringBuilder();

		try {
			stream = downloadUrl(urlString);
			entries = parser.parse(stream);
			// Makes sure that the InputStream is closed after the app is
			// finished using it.
		} finally {
			// The stream is null when downloadUrl threw before returning, so it is closed only if
			// it was opened.
			if (stream != null) {
				stream.close();
			}
		}

		// The parser returns a List (called "entries") of Entry objects.
		// Each entry becomes one list item: a count line when the count is
		// positive, otherwise the journal name.
		menuItems = new ArrayList<HashMap<String, String>>();
		for (JXMLParser.Entry entry : entries) {
	        HashMap<String, String> map = new HashMap<String, String>();
	
			// entry.count must be a decimal integer string. Otherwise parseInt throws a
			// NumberFormatException, which the IOException and XmlPullParserException catches do
			// not handle.
			if ((Integer.parseInt(entry.count)) > 0) {
				map.put(KEY_NAME, "Count: " + entry.count);
				map.put(KEY_DESC, "");
			}
			else {
		        map.put(KEY_NAME, entry.journal);
		        map.put(KEY_DESC, "");
			}
				        
	      // adding HashList to ArrayList
	        menuItems.add(map);
		}
		            
		return htmlString.toString();
	}

	// Given a string representation of a URL, sets up a connection and gets an
	// input stream.
	static InputStream downloadUrl(String urlString) throws IOException {
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// A read stall over 10 s or a connect over 15 s throws SocketTimeoutException, an
		// IOException.
		conn.setReadTimeout(10000 /* milliseconds */);
		conn.setConnectTimeout(15000 /* milliseconds */);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		// Starts the query
		conn.connect();
		InputStream stream = conn.getInputStream();
		return stream;
	}
	
	private void setLV() {

        // The maps hold only KEY_NAME and KEY_DESC, so R.id.cost always gets empty text.
        ListAdapter adapter = new SimpleAdapter(this, menuItems,
        		R.layout.list_item, new String[] { KEY_NAME, KEY_DESC,
                KEY_COST }, new int[] { R.id.name, R.id.description, 
        		R.id.cost });
 
        setListAdapter(adapter);
 
        // selecting single ListView item
        ListView lv = getListView();
        lv.setItemsCanFocus(false);

        // listening to single listitem click
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // getting values from selected ListItem
                HashMap<String, String> item2 = (HashMap) parent.getItemAtPosition(position);
                String name = item2.get(KEY_NAME);
 
                goJList(name);            }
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

}
