/*
 * Tests of the feedback list screen. They check that it lists unseen feedback with its sender,
 * handles a sender that cannot be found, ends its loading when destroyed, and opens one item in
 * FeedBackContentActivity. The screen is launched through the AgamsRun rule, so its loading has
 * finished before the assertions run.
 */
package org.ixlavo.mac.agams;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBacksTest {

    @Rule
    public AgamsRun run = new AgamsRun();

    ViewFeedBacksActivity open() {
        return run.launch(ViewFeedBacksActivity.class, new Intent());
    }

    List<View> rows(ViewFeedBacksActivity activity) {
        return run.rows(activity.findViewById(R.id.listViewFeedBacksList));
    }

    @Test
    public void listsUnseenFeedBackWithItsSender() {
        ViewFeedBacksActivity activity = open();
        // Two of the three feedback records are unseen; record 3 is already seen, so the count is
        // 2.
        assertEquals("2 FeedBacks Loaded.",
                ((TextView) activity.findViewById(R.id.textViewViewFeedBacksCount)).getText().toString());
        // Rows read id, detail, send time, sender name and the Open button text.
        assertEquals("[1 | The counting videos helped my class a lot. | Date/Time Sent: 2026-11-02 09:15 | Sender: Ama Mensah | Open, "
                + "2 | Please add more science lessons for Grade 2. | Date/Time Sent: 2026-11-05 14:40 | Sender: Kofi Boateng | Open]",
                run.rowTexts(activity.findViewById(R.id.listViewFeedBacksList)).toString());
    }

    @Test
    public void aSenderThatIsNotFoundIsNotShownAsAnotherRowsSender() throws Exception {
        // table() gives the services' live data, so this edit changes what the next load returns:
        // feedback 2 gets sender id 99, which the assertions show the services cannot find.
        run.services.table("feedbacks").getJSONObject(1).put("SenderId", 99);
        List<View> rows = rows(open());
        assertTrue(AgamsRun.text(rows.get(0)).contains("Sender: Ama Mensah"));
        // The second row shows no sender at all, rather than keeping the first row's name.
        assertFalse(AgamsRun.text(rows.get(1)).contains("Sender:"));
        assertTrue(AgamsRun.dialogs().contains("Sender info could not be loaded"));
    }

    @Test
    public void destroyingTheScreenWhileItLoadsEndsTheLoad() {
        // Built directly instead of with run.launch, so nothing settles and the load stays queued
        // on the background executor.
        ActivityController<ViewFeedBacksActivity> screen = Robolectric.buildActivity(ViewFeedBacksActivity.class).setup();
        // The newest dialog at this point is the loading dialog the screen opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.destroy();
        assertFalse(loading.isShowing());
        // Running the queued load after destroy must not show a toast.
        run.settle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void openShowsTheFeedBackUntilExitOrUp() throws Exception {
        ViewFeedBacksActivity activity = open();
        // The same row view is clicked twice below; each click starts a new content screen.
        View row = rows(activity).get(1);
        row.findViewById(R.id.buttonOpenFeedBack).performClick();
        FeedBackContentActivity content = (FeedBackContentActivity) run.launchNext(activity);
        // The content screen shows sender, send time and detail, then the Exit button.
        assertEquals("Sender: Kofi Boateng | Date/Time Sent: 2026-11-05 14:40 | Please add more science lessons for Grade 2. | Exit",
                AgamsRun.text(content.findViewById(android.R.id.content)));
        content.findViewById(R.id.buttonViewFeedBackContentExit).performClick();
        assertTrue(content.isFinishing());

        // The second opening is closed with the up button instead of Exit.
        row.findViewById(R.id.buttonOpenFeedBack).performClick();
        content = (FeedBackContentActivity) run.launchNext(activity);
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertTrue(content.isFinishing());
    }
}
