/*
 * BUTTONS and SCREENS are parallel arrays, where index i ties a button to the screen it starts.
 * They must keep the same length and order, because the loop runs over BUTTONS.length and reads
 * SCREENS[i] at the same index.
 */
package gov.nih.nlm.pubmed4hh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gov.nih.nlm.lhc.pubmed4hh.R;

/**
 * The home screen. button1 to button5 open PICO search, the journal browser, clinical queries,
 * consensus and the archive.
 */
public class MainActivity extends Activity {

	private static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5 };
	private static final Class<?>[] SCREENS = { PicoActivity.class, JbActivity.class,
			CqActivity.class, ConsActivity.class, ArcActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		for (int i = 0; i < BUTTONS.length; i++) {
			// The listener cannot capture i, which changes, so each pass copies its own screen
			// into a final local.
			final Class<?> screen = SCREENS[i];
			View but = findViewById(BUTTONS[i]);
			but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, screen));
				}
			});
		}
	}
}
