/*
 * The WebView kept in myWebView loads the "url" extra once in onCreate. item1 starts MainActivity.
 * item2 runs saveOne, which archives whatever page the view shows at that moment; after the user
 * follows links, that need not be the page at the extra's URL.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the page at the "url" extra. Links open in the same view; item2 saves the page into the
 * archive, the app's files directory.
 */
public class WebpageActivity extends Activity {
	private WebView myWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);

		// As in ReListActivity, an intent without extras makes this line throw.
		String url = getIntent().getExtras().getString("url");
		myWebView = findViewById(R.id.webView1);
		// Without a client, a tapped link would leave the app for a browser.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.loadUrl(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webpage, menu);
		return true;
	}

	private void backHome() {
		Intent aInt = new Intent(this, MainActivity.class);
		startActivity(aInt);
	}

	/**
	 * Saves the page as a web archive named by the time of saving, the name that ArcActivity
	 * lists.
	 */
	private void saveOne() {
		// The name is built from the US month abbreviation, a two-digit day, the year, a 12-hour
		// hour without padding, minutes, seconds and AM/PM. It contains spaces and colons, and two
		// saves within the same second produce the same name.
		String fName = new SimpleDateFormat("MMM dd yyyy h:mm:ssaa", Locale.US).format(new Date())
				+ ".mht";
		// saveWebArchive is given the full path in the files directory, the one ArcActivity's
		// fileList() reads. The toast that follows is shown without any check that a file was
		// written.
		myWebView.saveWebArchive(getFilesDir() + "/" + fName);
		Toast.makeText(getBaseContext(), fName + " has been saved to Archive", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item1:
			backHome();
			return true;
		case R.id.item2:
			saveOne();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
