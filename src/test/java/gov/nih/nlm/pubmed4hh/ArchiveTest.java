/*
 * Robolectric records each started intent instead of switching screens. The tests read that intent
 * and build the next activity from it, so its extras reach onCreate as they would on a device. One
 * test runs the consensus forms through WebpageActivity and its save menu. The other places a file
 * in the files directory by hand and follows it through ArcActivity and OnePageActivity, deleting
 * it twice.
 */
package gov.nih.nlm.pubmed4hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Consensus searches, the web page and the archive. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls each see only the
	 * latest click. When nothing was started it returns null, and the caller's getComponent() then
	 * throws.
	 */
	private static Intent click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void consensusButtonsOpenTheForms() {
		Activity cons = Robolectric.setupActivity(ConsActivity.class);
		assertEquals(CpActivity.class.getName(), click(cons, R.id.button1).getComponent().getClassName());
		assertEquals(CaActivity.class.getName(), click(cons, R.id.button2).getComponent().getClassName());
	}

	/** Fills the form's fields, picks the publication type and checks the page that opens. */
	private static void search(Class<? extends Activity> form, int[] fields, int pt, String url) {
		Activity activity = Robolectric.setupActivity(form);
		// Field i gets "w" + i, an "à" and a trailing non-breaking space. The expected URLs show
		// "à" percent-encoded as UTF-8, %C3%A0, with no trace of the space, and the fields joined
		// by "+".
		for (int i = 0; i < fields.length; i++) {
			((EditText) activity.findViewById(fields[i])).setText("w" + i + "\u00e0\u00a0");
		}
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(pt);
		Intent next = click(activity, R.id.button1);
		assertEquals(WebpageActivity.class.getName(), next.getComponent().getClassName());
		// Building from the recorded intent carries the "url" extra into WebpageActivity.onCreate.
		Activity page = Robolectric.buildActivity(WebpageActivity.class, next).setup().get();
		WebView view = page.findViewById(R.id.webView1);
		// The shadow records the argument of loadUrl, so the form's URL can be checked without
		// loading anything.
		assertEquals(url, shadowOf(view).getLastLoadedUrl());

		// item2 runs saveOne. The toast begins with the time of saving, so only its fixed ending
		// is compared.
		shadowOf(page).clickMenuItem(R.id.item2);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".mht has been saved to Archive"));
	}

	@Test
	public void consensusFormsOpenTheirPage() {
		// Spinner position 2 appears as pt=2 in CpActivity's URL. The expected CaActivity URL
		// below has no pt parameter.
		search(CpActivity.class, new int[] { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4 },
				2, "https://sms.nlm.nih.gov/ios_cps_api.php?term=w0%C3%A0+w1%C3%A0+w2%C3%A0+w3%C3%A0&pt=2&v=an3.0");
		search(CaActivity.class, new int[] { R.id.editText1 },
				0, "https://sms.nlm.nih.gov/ios_cas_api.php?term=w0%C3%A0&v=an3.0");
	}

	@Test
	public void archiveListsShowsAndDeletesAPage() throws IOException {
		Activity home = Robolectric.setupActivity(MainActivity.class);
		// The file is written directly, not through saveOne, so its name is known in advance. The
		// home activity serves only as a Context for getFilesDir().
		File saved = new File(home.getFilesDir(), "page.mht");
		Files.writeString(saved.toPath(), "<html>saved</html>");

		Activity archive = Robolectric.setupActivity(ArcActivity.class);
		ListView list = archive.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("page.mht", list.getAdapter().getItem(0));
		// A null view is enough here, because the listener uses only the position, which selects
		// files[0].
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(archive).getNextStartedActivity();
		assertEquals("page.mht", next.getStringExtra("fName"));

		Activity page = Robolectric.buildActivity(OnePageActivity.class, next).setup().get();
		WebView view = page.findViewById(R.id.webView1);
		assertEquals("file://" + saved.getPath(), shadowOf(view).getLastLoadedUrl());
		shadowOf(page).clickMenuItem(R.id.item2);
		// One item2 click must delete the file, toast its name and start ArcActivity.
		assertEquals(false, saved.exists());
		assertEquals("page.mht has been deleted from Archive", ShadowToast.getTextOfLatestToast());
		assertEquals(ArcActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		// Deleting again, once the file is gone, must show the "No such file" toast rather than
		// throw.
		shadowOf(page).clickMenuItem(R.id.item2);
		assertEquals("Cannot delete -- No such file: page.mht", ShadowToast.getTextOfLatestToast());
	}
}
