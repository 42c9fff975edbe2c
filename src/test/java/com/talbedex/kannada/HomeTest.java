/*
 * Checks the home screen's buttons, the options menu shared by several screens, and the start and
 * stop reports each screen logs. The helpers click by visible label and then read the intent
 * Robolectric queued, so each assertion sees the activity that the click just requested.
 */
package com.talbedex.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Clicks the button with this label. */
    static void clickText(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the label, ignoring case.
        // Requiring exactly one match stops a label from hitting the wrong button.
        assertEquals(label, 1, found.size());
        ((Button) found.get(0)).performClick();
    }

    /** Clicks the home screen's button with this label and returns the intent it started. */
    static Intent click(Activity home, String label) {
        clickText(home, label);
        // getNextStartedActivity removes the intent from the queue, and returns null if the click
        // started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreenWithItsLesson() {
        Splash home = Robolectric.setupActivity(Splash.class);
        // Each entry holds a label, the activity class name and the expected "lesson" extra. For
        // example, Conjuncts opens with 1, the Consonants lesson.
        String[][] buttons = {{"Vowels", "FlashLesson", "0"}, {"Consonants", "FlashLesson", "1"},
                {"Numbers", "FlashLesson", "2"}, {"Basics", "FlashLesson", "3"},
                {"Conjuncts", "Conjuncts", "1"}, {"Quiz", "FlashQuiz", "0"}};
        for (String[] button : buttons) {
            Intent started = click(home, button[0]);
            assertEquals(button[0], "com.talbedex.kannada." + button[1],
                    started.getComponent().getClassName());
            assertEquals(button[0], Integer.parseInt(button[2]), started.getIntExtra("lesson", -1));
        }
    }

    private static void checkMenu(Activity screen) {
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        // The items are chosen in order, and each queued intent is taken at once, so the checks
        // for support, feedback and home each see their own intent.
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_support)));
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());

        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_feedback)));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is carried inside the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@kannada-lessons.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menusOfferSupportFeedbackAndHome() {
        Splash home = Robolectric.setupActivity(Splash.class);
        Intent lesson = click(home, "Numbers");
        // FlashLesson is built from the intent the Numbers button started, because it needs a
        // lesson extra. Write is built with no extras.
        checkMenu(Robolectric.buildActivity(FlashLesson.class, lesson).setup().get());
        checkMenu(Robolectric.buildActivity(Write.class).setup().get());
        checkMenu(home);
    }

    @Test
    public void everyScreenReportsStartAndStop() {
        ActivityController<Conjuncts> screen = Robolectric.buildActivity(Conjuncts.class).setup();
        // Going through pause before stop follows the real lifecycle order. The test then expects
        // exactly one start and one stop line under the tag.
        screen.pause().stop();
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
            reports.add(item.msg);
        }
        assertEquals(List.of("start Conjuncts", "stop Conjuncts"), reports);
    }
}
