/*
 * Toasts and dialogs are reset before each launcher screen, so what is printed for a screen is its
 * own. For each screen it prints the action bar title, the screen's texts, every list row, the
 * last toast and the showing dialogs. Nothing is asserted, so the run passes whatever the screens
 * show.
 */
package org.ixlavo.mac.agams;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (see README): runs the app in its host, Robolectric, against the web services
 * stand-in. It launches each launcher activity that the manifest names, lets its loading finish,
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAgams {

    @Rule
    public AgamsRun run = new AgamsRun();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Matches only activities in the app's own package that declare MAIN with the LAUNCHER
        // category.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo launcher : app.getPackageManager().queryIntentActivities(main, 0)) {
            ShadowToast.reset();
            ShadowDialog.reset();
            AppCompatActivity activity = (AppCompatActivity) run.launch(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main);
            System.out.println("== " + launcher.activityInfo.name);
            System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
            View content = activity.findViewById(android.R.id.content);
            // text() leaves out list rows; printRows prints them below.
            System.out.println("Screen: " + AgamsRun.text(content));
            printRows(run, content);
            // Prints null when the screen showed no toast.
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("Dialogs: " + AgamsRun.dialogs());
        }
    }

    /**
     * Walks the view tree depth first and prints the rows of each ListView it meets. It does not
     * look inside a ListView's children.
     */
    private static void printRows(AgamsRun run, View view) {
        if (view instanceof ListView) {
            for (String row : run.rowTexts((ListView) view)) {
                System.out.println("Row: " + row);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printRows(run, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
