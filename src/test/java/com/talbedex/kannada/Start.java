/*
 * Starts the app as a launcher would. It asks the package manager for the launch intent, loads the
 * activity class that intent names, and builds that activity through its full setup. It then
 * prints the application's class, the activity and its title, followed by the label of each
 * visible button. It asserts nothing and only prints.
 */
package com.talbedex.kannada;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity, as a device's home screen would, and
 * prints its title and the label of each button. Run with {@code mvn test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this returns null and the next line
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(activity.getApplication().getClass().getSimpleName() + " started "
                + screen.getSimpleName() + ": " + activity.getTitle());
        printButtons(activity.getWindow().getDecorView());
    }

    private static void printButtons(View view) {
        // The walk is depth-first in child order. isShown is false if the view or any ancestor is
        // not visible, so hidden buttons are skipped.
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
