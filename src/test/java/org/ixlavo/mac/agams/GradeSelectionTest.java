/*
 * Tests of the grade and subject selection screens against the rule's service data. They cover the
 * grade list with its banner, moving to a grade's subjects, empty results, destroying a screen
 * mid-load, the network check, and services that cannot be reached. Empty results and failures are
 * told apart by their messages: empty results show a toast and a dialog, while a failure shows an
 * error toast and no dialog.
 */
package org.ixlavo.mac.agams;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GradeSelectionTest {

    @Rule
    public AgamsRun run = new AgamsRun();

    ELearningGradeSelectionActivity open() {
        return run.launch(ELearningGradeSelectionActivity.class, new Intent());
    }

    @Test
    public void listsEveryGradeFromTheServices() {
        ELearningGradeSelectionActivity activity = open();
        assertTrue(activity.getSupportActionBar().isShowing());
        // Each grade row reads id, name and a "Click to View … Courses" line.
        assertEquals("[1 | Grade 1 | Click to View Grade 1 Courses, 2 | Grade 2 | Click to View Grade 2 Courses, "
                + "3 | Grade 3 | Click to View Grade 3 Courses]",
                run.rowTexts(activity.findViewById(R.id.listViewELearningLevelsSelectionLevels)).toString());
        LinearLayout banner = activity.findViewById(R.id.linearLayoutGradeSelectionFbBannerContainer);
        // The banner container's first child is the AdView the screen adds.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void gradeButtonListsThatGradesCourses() throws Exception {
        ELearningGradeSelectionActivity activity = open();
        ListView grades = activity.findViewById(R.id.listViewELearningLevelsSelectionLevels);
        // Row index 1 is Grade 2; its button starts the subject screen.
        run.rows(grades).get(1).findViewById(R.id.buttonLevelViewSubjects).performClick();

        ELearningSubjectSelectionActivity subjects = (ELearningSubjectSelectionActivity) run.launchNext(activity);
        // The grade id and name travel as string extras.
        assertEquals("2", subjects.getIntent().getStringExtra("gradeid"));
        assertEquals("Grade 2", subjects.getIntent().getStringExtra("gradename"));
        // Only Grade 2's subjects are listed: Science (3) and Mathematics (4), out of five
        // subjects in all.
        assertEquals("[3 | Science | Click to Open Science Tutorials, 4 | Mathematics | Click to Open Mathematics Tutorials]",
                run.rowTexts(subjects.findViewById(R.id.listViewELearningSubjectSelectionLevels)).toString());
    }

    @Test
    public void emptyResultsAreReported() throws Exception {
        // Index 4 is History, the only subject of grade 3, so grade 3 is left with no subjects.
        run.services.table("subjects").remove(4);
        run.launch(ELearningSubjectSelectionActivity.class, new Intent().putExtra("gradeid", "3"));
        assertTrue(ShadowToast.showedToast("No ELearning Courses found"));

        // Removing from the end keeps the remaining indices valid while the loop runs.
        for (int i = run.services.table("grades").length() - 1; i >= 0; i--) {
            run.services.table("grades").remove(i);
        }
        ELearningGradeSelectionActivity activity = open();
        assertTrue(ShadowToast.showedToast("No ELearning Levels found"));
        // Both screens' dialogs are still showing, in the order the screens opened.
        assertEquals("[No ELearning Courses found, No ELearning Levels found]", AgamsRun.dialogs().toString());
        // With no grades the list is given no adapter at all.
        assertNull(((ListView) activity.findViewById(R.id.listViewELearningLevelsSelectionLevels)).getAdapter());
    }

    @Test
    public void destroyingTheScreenWhileItLoadsEndsTheLoad() {
        ActivityController<ELearningGradeSelectionActivity> screen =
                Robolectric.buildActivity(ELearningGradeSelectionActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.destroy();
        assertFalse(loading.isShowing());
        run.settle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        ELearningGradeSelectionActivity activity = open();
        // Robolectric starts with a connected network; after the active network info is cleared,
        // the check reports false.
        assertTrue(activity.isNetworkAvailable());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkAvailable());
    }

    @Test
    public void unreachableServicesShowAnError() {
        // Stopped before launch, so the screen's service call fails.
        run.services.stop();
        open();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error has occurred"));
        // A failure opens no dialog, unlike the empty results above.
        assertTrue(AgamsRun.dialogs().isEmpty());
    }
}
