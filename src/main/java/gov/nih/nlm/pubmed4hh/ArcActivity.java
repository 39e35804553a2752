/*
 * The list is built once in onCreate from a sorted copy of the directory listing, so pages saved
 * or deleted while this screen stays open appear only when it is created again. The options menu's
 * item1 starts MainActivity and leaves this activity in place.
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
import android.widget.ListView;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.util.Arrays;

/**
 * Lists the saved pages, the files in the app's files directory. Tapping one opens it in
 * OnePageActivity under the "fName" extra.
 */
public class ArcActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arc);

		// fileList() gives bare names in no set order. Sorting compares Strings, so the time-stamp
		// names from WebpageActivity order by month name rather than by date: "Apr ..." comes
		// before "Jan ...".
		final String[] files = fileList();
		Arrays.sort(files);
		ListView lv = findViewById(R.id.list);
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, files));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// files is the same final array the adapter shows, so position indexes the name
				// that was tapped.
				Intent aInt = new Intent(ArcActivity.this, OnePageActivity.class);
				Bundle b = new Bundle();
				b.putString("fName", files[position]);
				aInt.putExtras(b);
				startActivity(aInt);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.arc, menu);
		return true;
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
