/*
 * homeButtonsOpenTheirScreens keeps its own copy of MainActivity's button-to-screen pairing, so a
 * change of order in either place fails the test. menuItem1ReturnsHome checks that item1 on each
 * listed screen starts MainActivity.
 */
package gov.nih.nlm.pubmed4hh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeButtonsOpenTheirScreens() {
		Activity home = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
		Class<?>[] screens = { PicoActivity.class, JbActivity.class, CqActivity.class,
				ConsActivity.class, ArcActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click's intent is consumed before the next click, so every assertion sees only
			// its own button's screen.
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void menuItem1ReturnsHome() {
		for (Class<? extends Activity> screen : List.of(PicoActivity.class, JbActivity.class,
				CqActivity.class, ConsActivity.class, CpActivity.class, CaActivity.class,
				ArcActivity.class)) {
			Activity activity = Robolectric.setupActivity(screen);
			shadowOf(activity).clickMenuItem(R.id.item1);
			// The screen's name is the assertion message, which shows which screen failed to
			// return home.
			assertEquals(screen.getName(), MainActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
