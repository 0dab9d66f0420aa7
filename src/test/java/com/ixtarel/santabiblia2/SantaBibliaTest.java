/*
 * Robolectric tests walk the three screens: the book list, one book's chapters and one chapter's
 * verses. Each test builds its activity from the extras the screen before it sends and checks the
 * displayed text. The first two tests also tap the second row and inspect the intent that tap
 * starts. The expected names, chapters and verses are those read from the bundled database.
 */
package com.ixtarel.santabiblia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class SantaBibliaTest {

	/**
	 * Casts the view to TextView, so the id must name a text view.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Shows the list's rows, taps the second one and returns what it started.
	private static Intent tapSecondRow(Activity activity, List<String> expectedRows) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((String) list.getItemAtPosition(i));
		}
		assertEquals(expectedRows, rows);
		// The view argument is null, and the listener is run at once with position 1 and id 1.
		list.performItemClick(null, 1, 1);
		// Robolectric records started activities instead of launching them; this takes the one the
		// tap queued.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherListsTheBooksAndOpensOne() {
		Activity activity = Robolectric.setupActivity(SantaBibliaActivity.class);
		assertEquals("Santa Biblia", text(activity, R.id.viewTitle));

		Intent next = tapSecondRow(activity, Arrays.asList("Génesis", "Éxodo"));
		assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
		// The second row's position is passed on unchanged.
		assertEquals(1, next.getIntExtra("ID", -1));
		assertEquals("Éxodo", next.getStringExtra("BookName"));
	}

	@Test
	public void bookListsItsChaptersAndOpensOne() {
		Intent intent = new Intent().putExtra("ID", 1).putExtra("BookName", "Éxodo");
		Activity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
		assertEquals("Éxodo", text(activity, R.id.viewTitle));

		Intent next = tapSecondRow(activity, Arrays.asList("Capítulo 1", "Capítulo 2"));
		assertEquals(ChapterActivity.class.getName(), next.getComponent().getClassName());
		// BOOKID is the received ID 1 plus one, and CHAPTERID is the tapped row's zero-based
		// position. TITLE joins the book name with chapter number 2.
		assertEquals(2, next.getIntExtra("BOOKID", -1));
		assertEquals(1, next.getIntExtra("CHAPTERID", -1));
		assertEquals("Éxodo 2", next.getStringExtra("TITLE"));
	}

	@Test
	public void chapterShowsItsVersesNumbered() {
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTask work goes to a paused executor, so it runs only at runAll below; idling the
		// main looper then delivers its results to the UI before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Intent intent = new Intent().putExtra("BOOKID", 2).putExtra("CHAPTERID", 1).putExtra("TITLE", "Éxodo 2");
		Activity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Éxodo 2", text(activity, R.id.chapterTitle));
		// Each verse is shown as its number, a space and its text, ending in a newline.
		assertEquals("1 UN varón de la familia de Leví fué, y tomó por mujer una hija de Leví:\n"
				+ "2 La cual concibió, y parió un hijo: y viéndolo que era hermoso, túvolo escondido tres meses.\n",
				text(activity, R.id.editText1));
		// The progress dialog shown while loading must be gone once loading finishes.
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
	}
}
