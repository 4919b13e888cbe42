/*
 * Robolectric tests of the content selection screen for Grade 1 Mathematics. They cover the
 * listing with category icons, the title search, a search with an empty box, and opening one item.
 * Each test launches the screen fresh in open(), against the service data that the AgamsRun rule
 * provides.
 */
package org.ixlavo.mac.agams;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentSelectionTest {

    @Rule
    public AgamsRun run = new AgamsRun();
    ELearningContentSelectionActivity activity;

    @Before
    public void open() {
        // launch settles the background work, so the first list is already loaded when each test
        // body starts.
        activity = run.launch(ELearningContentSelectionActivity.class, new Intent()
                .putExtra("subjectid", "1").putExtra("subjectname", "Mathematics")
                .putExtra("gradeid", "1").putExtra("gradename", "Grade 1"));
    }

    ListView list() {
        return activity.findViewById(R.id.listViewELearningContentSelectionList);
    }

    List<View> rows() {
        // Rows come from the adapter's getView, not from the children the ListView has laid out.
        return run.rows(list());
    }

    @Test
    public void listsTheCoursesContentsWithTheirType() {
        List<View> rows = rows();
        // Each row reads id, title, url and category name, joined by " | ".
        assertEquals("[1 | Counting to Ten | http://elearning.example/Contents/counting-to-ten.mp4 | Video, "
                + "2 | Adding Numbers | http://elearning.example/Contents/adding-numbers.html | Text, "
                + "3 | Counting Backwards | http://elearning.example/Contents/counting-backwards.mp4 | Video]",
                rows.stream().map(AgamsRun::text).toList().toString());
        ImageView video = rows.get(0).findViewById(R.id.imageViewCategoryContentList);
        ImageView text = rows.get(1).findViewById(R.id.imageViewCategoryContentList);
        // The icon follows the category: row 0 is a Video and shows the video drawable, row 1 is
        // Text and shows the text drawable.
        assertEquals(R.drawable.video, shadowOf(video.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.text, shadowOf(text.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchListsTheCoursesContentsWhoseTitleHoldsTheText() {
        EditText search = activity.findViewById(R.id.editTextELearningContentSearch);
        search.setText("COUNTING");
        activity.findViewById(R.id.buttonELearningContentSearch).performClick();
        // Only the background search runs here and the main looper does not, so the adapter still
        // holds the three rows of the first load.
        run.background.runAll();
        // The shown rows change only when the results are back on the main thread.
        assertEquals(3, list().getAdapter().getCount());
        // Settling delivers the results: the box is cleared, and "COUNTING" matches both titles
        // that hold "Counting", rows 1 and 3.
        run.settle();
        assertEquals("", search.getText().toString());
        assertEquals("[1 | Counting to Ten | http://elearning.example/Contents/counting-to-ten.mp4 | Video, "
                + "3 | Counting Backwards | http://elearning.example/Contents/counting-backwards.mp4 | Video]",
                run.rowTexts(list()).toString());
    }

    @Test
    public void searchWithAnEmptyBoxAsksForATitle() {
        activity.findViewById(R.id.buttonELearningContentSearch).performClick();
        run.settle();
        assertEquals("[You need to enter a content title to searchs.]", AgamsRun.dialogs().toString());
        // The empty search leaves the three loaded rows in place.
        assertEquals(3, rows().size());
    }

    @Test
    public void tappingARowOpensThatContent() throws Exception {
        // Row index 1 is "Adding Numbers", the Text item.
        rows().get(1).performClick();
        // launchNext starts the screen with the intent the click fired, so its title and url
        // extras arrive as sent.
        ELearningContentOpenVideoActivity opened = (ELearningContentOpenVideoActivity) run.launchNext(activity);
        assertEquals("Adding Numbers", opened.getSupportActionBar().getTitle());
        assertEquals("http://elearning.example/Contents/adding-numbers.html",
                shadowOf(opened.webViewELearningContentOpenVideo).getLastLoadedUrl());
        // The up button finishes the opened screen.
        shadowOf(opened).clickMenuItem(android.R.id.home);
        assertTrue(opened.isFinishing());
    }
}
