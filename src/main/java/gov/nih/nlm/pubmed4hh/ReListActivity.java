/*
 * onCreate reads the "url" extra and starts DownloadReList. Its background step downloads with
 * JFindActivity.downloadUrl, parses with JXMLParser and fills menuItems, then returns "" or an
 * error message. onPostExecute binds menuItems to the list on the main thread and shows any
 * message. A tap reads the row's KEY_LINK entry, which is never displayed, and passes it to
 * WebpageActivity.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Lists the citations of the feed at the "url" extra: the title as the name, the journal as the
 * description. Tapping a citation opens its link in WebpageActivity.
 */
public class ReListActivity extends ListActivity {

	/**
	 * Only the name and description keys are bound to views; this key rides along in each row map
	 * for onListItemClick.
	 */
	static final String KEY_LINK = "link";

	/**
	 * Rows are added in feed order and the adapter is built over this same list, so a list
	 * position indexes it directly.
	 */
	public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re_list);

		// An intent without extras makes getExtras() return null, and this line throws.
		String url = getIntent().getExtras().getString("url");
		// The download stays off the main thread; the list is bound in onPostExecute.
		new DownloadReList().execute(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.re_list, menu);
		return true;
	}

	private class DownloadReList extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			// As in JFindActivity, a failure returns a message, which onPostExecute shows.
			try {
				// A successful download returns "", which onPostExecute takes as "no message".
				return loadXmlFromNetwork(urls[0]);
			} catch (IOException e) {
				// A network failure and a malformed feed produce different string resources, and
				// in both cases no rows have been added.
				return getResources().getString(R.string.network_value2);
			} catch (XmlPullParserException e) {
				return getResources().getString(R.string.network_value3);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// The adapter is set even after a failure, so the screen shows an empty list rather
			// than no adapter at all.
			setListAdapter(new SimpleAdapter(ReListActivity.this, menuItems, R.layout.list_item,
					new String[] { JFindActivity.KEY_NAME, JFindActivity.KEY_DESC },
					new int[] { R.id.name, R.id.description }));
			if (result.length() > 0) {
				Toast.makeText(ReListActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}

	// Downloads the feed and adds one item per citation to menuItems. Returns an empty string.
	private String loadXmlFromNetwork(String urlString) throws XmlPullParserException, IOException {
		// The finally block closes the stream even when parsing throws.
		InputStream stream = JFindActivity.downloadUrl(urlString);
		List<JXMLParser.Entry> entries;
		try {
			entries = new JXMLParser().parse(stream);
		} finally {
			stream.close();
		}
		// Rows are added only after the whole feed has parsed, so a feed that fails midway adds
		// none.
		for (JXMLParser.Entry entry : entries) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(JFindActivity.KEY_NAME, entry.title);
			map.put(JFindActivity.KEY_DESC, entry.journal);
			map.put(KEY_LINK, entry.link);
			menuItems.add(map);
		}
		return "";
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		HashMap<String, String> item = menuItems.get(position);
		Intent aInt = new Intent(this, WebpageActivity.class);
		Bundle b = new Bundle();
		b.putString("url", item.get(KEY_LINK));
		aInt.putExtras(b);
		startActivity(aInt);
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
