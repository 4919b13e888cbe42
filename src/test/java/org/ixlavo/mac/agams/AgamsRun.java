package org.ixlavo.mac.agams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservices.ELearningServices;

/**
 * Runs the app's screens in Robolectric against the web services stand-in, started anew for each
 * test: the screens' AsyncTasks run on a background executor that settle() drains together with
 * the main looper.
 */
public class AgamsRun extends ExternalResource {

    public ELearningServices services;
    public final PausedExecutorService background = new PausedExecutorService();

    @Override
    protected void before() throws Exception {
        services = ELearningServices.start();
        services.useAsProxy();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @Override
    protected void after() {
        services.stop();
    }

    /** Runs background tasks and the main looper until neither has work left. */
    public void settle() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        } while (background.hasQueuedTasks());
    }

    /** Creates, starts and shows an activity as the host does, then lets its loading finish. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Launches the activity that the given one started last, with the intent it was given. */
    public Activity launchNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The row views of a list, as its adapter makes them for the list. */
    public List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        settle();
        return rows;
    }

    /** The text of each row of a list, as text() gives it. */
    public List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        rows(list).forEach(row -> texts.add(text(row)));
        return texts;
    }

    /** The texts of a view and its descendants but lists' rows, joined by " | ". */
    public static String text(View view) {
        if (view instanceof AdapterView) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return text.toString();
    }

    /** The messages of the dialogs that are showing. */
    public static List<String> dialogs() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message instanceof TextView) {
                messages.add(((TextView) message).getText().toString());
            }
        }
        return messages;
    }
}
