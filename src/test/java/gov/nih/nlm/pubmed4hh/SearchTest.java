/*
 * setUp starts SearchServer, which answers the app's https URLs locally. It also makes AsyncTask
 * use a paused executor, so downloads started during setup wait. names() then runs the queued work
 * and idles the main looper so that onPostExecute binds the list, and reads each row's "name".
 * follow and tap check the intents that move from form to list to page.
 */
package gov.nih.nlm.pubmed4hh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import gov.nih.nlm.lhc.pubmed4hh.R;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import searchserver.SearchServer;

/** The searches that end in a list, run against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * The expected titles depend on the citation data that SearchServer reads.
	 */
	private static final String STROKE = "Aspirin for prevention of stroke in atrial fibrillation";
	private static final String COHORT = "Aspirin and bleeding risk: cohort studies in older adults";
	private static final String REVIEW =
			"Aspirin for primary prevention of vascular events: a systematic review";

	/**
	 * Tasks stay queued until runAll, so results can only appear once a test calls names().
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void setUp() throws IOException {
		// start returns at once after its first call in the JVM, so the server and URL handler set
		// up once serve every test.
		SearchServer.start();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private static void type(Activity form, int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	/** Clicks the button and starts the screen it opens, which must be the one expected. */
	private static <T extends Activity> ActivityController<T> follow(Activity form, int button,
			Class<T> screen) {
		form.findViewById(button).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup();
	}

	/** Lets the download finish and returns the names the list shows. */
	private List<String> names(ListActivity screen) {
		// runAll performs the downloads, and onPostExecute is only posted. Idling the main looper
		// delivers it; without this step the adapter would still be null.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> names = new ArrayList<>();
		// A null adapter, before or without onPostExecute, yields an empty list instead of a
		// NullPointerException.
		for (int i = 0; screen.getListAdapter() != null && i < screen.getListAdapter().getCount(); i++) {
			names.add(((Map<?, ?>) screen.getListAdapter().getItem(i)).get("name").toString());
		}
		return names;
	}

	private static void tap(ListActivity screen, int row) {
		ListView list = screen.getListView();
		// The row's own view is passed, with the row index as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void picoSearchWithPublicationTypeListsMatchesAndOpensOne() {
		Activity pico = Robolectric.setupActivity(PicoActivity.class);
		type(pico, R.id.editText1, "aspirin");
		// A trailing non-breaking space, as pasted text often has, is dropped from the term.
		type(pico, R.id.editText3, "atrial\u00a0");
		((Spinner) pico.findViewById(R.id.spinner1)).setSelection(1);
		ReListActivity results = follow(pico, R.id.button1, ReListActivity.class).get();
		// The four PICO fields are joined by "+": "aspirin", empty, "atrial" and empty give
		// "aspirin++atrial+". Spinner position 1 gives pt=1.
		assertEquals("https://pubmedhh.nlm.nih.gov/app_ps_api.php?term=aspirin++atrial+&pt=1&v=an3.0",
				results.getIntent().getStringExtra("url"));
		assertEquals(List.of(STROKE), names(results));

		tap(results, 0);
		Intent page = shadowOf(results).getNextStartedActivity();
		assertEquals(WebpageActivity.class.getName(), page.getComponent().getClassName());
		// The link is the pubmed address followed by the citation's identifier, and a tap passes
		// it on unchanged.
		assertEquals("https://www.ncbi.nlm.nih.gov/pubmed/30001", page.getStringExtra("url"));
	}

	@Test
	public void journalBrowserListsTheChosenJournalOrAllCoreJournals() {
		Activity browser = Robolectric.setupActivity(JbActivity.class);
		Spinner journals = browser.findViewById(R.id.spinner1);
		// Position 4 names a journal whose citations are STROKE and REVIEW.
		journals.setSelection(4);
		assertEquals(List.of(STROKE, REVIEW),
				names(follow(browser, R.id.button1, ReListActivity.class).get()));
		// Position 0 is the core journals' query: all but the citation in another journal.
		journals.setSelection(0);
		List<String> core = names(follow(browser, R.id.button1, ReListActivity.class).get());
		assertEquals(8, core.size());
		assertEquals(false, core.contains(COHORT));
	}

	@Test
	public void journalFindListsJournalsAndATapListsCitations() {
		Activity browser = Robolectric.setupActivity(JbActivity.class);
		type(browser, R.id.editText1, "med");
		ActivityController<JFindActivity> found = follow(browser, R.id.button2, JFindActivity.class);
		// The first row comes from the count-only entry. The journal rows follow in sorted order,
		// the order SearchServer's TreeSet gives them.
		List<String> journals = List.of("Count: 2", "Ann Intern Med", "N Engl J Med");
		assertEquals(journals, names(found.get()));

		// Row 2 is "N Engl J Med", and its tap starts ReListActivity with that journal's URL.
		tap(found.get(), 2);
		Intent next = shadowOf(found.get()).getNextStartedActivity();
		ReListActivity citations = Robolectric.buildActivity(ReListActivity.class, next).setup().get();
		assertEquals(List.of("Insulin glargine in type 2 diabetes"), names(citations));

		// Coming back to the list downloads it again in place of the old one.
		found.pause().stop().restart().resume();
		assertEquals(journals, names(found.get()));
	}

	@Test
	public void clinicalQueriesApplyTheirFilters() {
		Activity cq = Robolectric.setupActivity(CqActivity.class);
		type(cq, R.id.editText1, "aspirin");
		type(cq, R.id.editText2, "aspirin");
		type(cq, R.id.editText3, "aspirin");
		// The three fields feed the three buttons. Each result list depends on that button's
		// filter.
		assertEquals(List.of(STROKE, COHORT, REVIEW),
				names(follow(cq, R.id.button1, ReListActivity.class).get()));
		assertEquals(List.of(REVIEW), names(follow(cq, R.id.button2, ReListActivity.class).get()));
		// The layout checks therapy and narrow.
		assertEquals(List.of(STROKE), names(follow(cq, R.id.button3, ReListActivity.class).get()));
		((RadioButton) cq.findViewById(R.id.radio2)).setChecked(true);
		((RadioButton) cq.findViewById(R.id.radio21)).setChecked(true);
		// After radio2 and radio21 are checked, button3's query matches only COHORT.
		assertEquals(List.of(COHORT), names(follow(cq, R.id.button3, ReListActivity.class).get()));
	}

	@Test
	public void emptyFieldsAndADeadServerGiveAnEmptyList() throws IOException {
		Activity pico = Robolectric.setupActivity(PicoActivity.class);
		// With every field empty, the query has no words, and the server matches nothing.
		assertEquals(List.of(), names(follow(pico, R.id.button1, ReListActivity.class).get()));

		int closed;
		// Port 0 picks a free port. Closing the socket leaves nothing listening there, so the
		// download fails with a refused connection.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// A plain http URL goes straight to the closed port and bypasses the https handler that
		// start() installed.
		Intent dead = new Intent().putExtra("url", "http://127.0.0.1:" + closed + "/app_ps_api.php?term=a");
		// Both list screens must come out with an empty list after a failed download rather than
		// crash.
		for (Class<? extends ListActivity> screen : List.of(ReListActivity.class, JFindActivity.class)) {
			assertEquals(List.of(), names(Robolectric.buildActivity(screen, dead).setup().get()));
		}
	}
}
