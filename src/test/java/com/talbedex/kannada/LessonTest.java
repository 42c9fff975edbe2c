/*
 * Opens lessons, the quiz and the Write screen through the home screen's buttons, so each activity
 * gets the same intent extras a user's tap would give. Shared helpers find the pager's current
 * page view, read text, send touches and sample pixels. A final test traces DepthPageTransformer
 * with numbers.
 */
package com.talbedex.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talbedex.kannada.transform.DepthPageTransformer;
import com.talbedex.kannada.views.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /** Opens the screen that the home screen's button with this label starts. */
    static <T extends Activity> T open(String label, Class<T> screen) {
        Intent started = HomeTest.click(Robolectric.setupActivity(Splash.class), label);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static ViewPager pager(Activity screen) {
        return (ViewPager) screen.findViewById(R.id.pager);
    }

    /** The view of the page that the pager shows now. */
    static View page(Activity screen) {
        ViewPager pager = pager(screen);
        // Running the main looper lets pending fragment transactions finish. For a page that
        // already exists, instantiateItem then returns its fragment, which has a view.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void lessonPagesThroughEveryRowWithNextAndPrev() {
        FlashLesson lesson = open("Numbers", FlashLesson.class);
        String[] rows = lesson.getResources().getStringArray(R.array.lesson_2_array);
        assertEquals(rows.length, pager(lesson).getAdapter().getCount());
        MenuItem next = new RoboMenuItem(R.id.action_next);
        MenuItem prev = new RoboMenuItem(R.id.action_prev);
        // Prev on the first page must leave the pager at 0.
        lesson.onOptionsItemSelected(prev);
        assertEquals(0, pager(lesson).getCurrentItem());
        for (int card = 0; card < rows.length; card++) {
            String[] row = rows[card].split(",");
            assertEquals(card, pager(lesson).getCurrentItem());
            assertEquals(row[0], text(page(lesson), R.id.kannada));
            assertEquals(row[1], text(page(lesson), R.id.english));
            lesson.onOptionsItemSelected(next);
        }
        // Next on the last page leaves the pager there, so one prev lands on the row before the
        // last.
        assertEquals(rows.length - 1, pager(lesson).getCurrentItem());
        lesson.onOptionsItemSelected(prev);
        assertEquals("೮", text(page(lesson), R.id.kannada));
        lesson.onBackPressed();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void speakSaysTheCardsSpokenText() {
        FlashLesson lesson = open("Vowels", FlashLesson.class);
        // Card 1 of Vowels is expected to be spoken as "aah".
        lesson.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        page(lesson).findViewById(R.id.speak).performClick();
        assertEquals("aah", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void quizHidesTheEnglish() {
        FlashQuiz quiz = open("Quiz", FlashQuiz.class);
        assertEquals(15, pager(quiz).getAdapter().getCount());
        View page = page(quiz);
        assertEquals("ಅ", text(page, R.id.kannada));
        assertEquals(View.VISIBLE, page.findViewById(R.id.kannada).getVisibility());
        // The English is only checked as not VISIBLE, which matches CardFragment's INVISIBLE.
        // Speak still works on a quiz page.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.english).getVisibility());
        page.findViewById(R.id.speak).performClick();
        assertEquals("uh", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /** Opens Write from the write button of this card of the lesson behind this home button. */
    static Write write(String label, int card) {
        FlashLesson lesson = open(label, FlashLesson.class);
        // The current item is set before clicking write, so the write button's tag holds that card
        // index.
        pager(lesson).setCurrentItem(card);
        page(lesson).findViewById(R.id.write).performClick();
        Intent started = shadowOf(lesson).getNextStartedActivity();
        return Robolectric.buildActivity(Write.class, started).setup().get();
    }

    static int pixel(View view, float x, float y) {
        // Drawing the view into a new bitmap captures what it shows. This needs the NATIVE
        // graphics mode to give real pixels.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) x, (int) y);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event has a single pointer and meta state 0, with the same down time and event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writeShowsTheCardAndKeepsStrokesUntilErased() {
        Write write = write("Numbers", 3);
        assertEquals("೩", write.<TextView>findViewById(R.id.kannada).getText().toString());
        assertEquals("mooru", write.<TextView>findViewById(R.id.english).getText().toString());
        assertEquals("three (3)", write.<TextView>findViewById(R.id.english_meaning).getText().toString());

        DrawingView pad = write.findViewById(R.id.drawing);
        float y = pad.getHeight() / 2f;
        // x 60 lies between the down point at 20 and the move point at 100 on the same line. It is
        // white before the stroke, blue after it, and white again after Erase.
        assertEquals(Color.WHITE, pixel(pad, 60, y));
        touch(pad, MotionEvent.ACTION_DOWN, 20, y);
        touch(pad, MotionEvent.ACTION_MOVE, 100, y);
        touch(pad, MotionEvent.ACTION_UP, 120, y);
        assertEquals(Color.BLUE, pixel(pad, 60, y));

        HomeTest.clickText(write, "Erase");
        assertEquals(Color.WHITE, pixel(pad, 60, y));
    }

    @Test
    public void hintUnderlinesItsBracketedLettersInRed() {
        Write write = write("Vowels", 1);
        assertEquals("ಆ", write.<TextView>findViewById(R.id.kannada).getText().toString());
        Spanned hint = (Spanned) write.<TextView>findViewById(R.id.english_meaning).getText();
        assertEquals("father", hint.toString());
        UnderlineSpan[] underlined = hint.getSpans(0, hint.length(), UnderlineSpan.class);
        assertEquals(1, underlined.length);
        // Only index 1 of "father" is underlined, and the text shown contains no brackets. The red
        // is the opaque color 0xFFD32F2F.
        assertEquals(1, hint.getSpanStart(underlined[0]));
        assertEquals(2, hint.getSpanEnd(underlined[0]));
        ForegroundColorSpan red = hint.getSpans(1, 2, ForegroundColorSpan.class)[0];
        assertEquals(0xFFD32F2F, red.getForegroundColor());
    }

    @Test
    public void depthTransformerRanges() {
        View page = new View(Robolectric.setupActivity(Splash.class));
        // Laying the view out makes its width 200, which the translation depends on.
        page.layout(0, 0, 200, 100);
        DepthPageTransformer transformer = new DepthPageTransformer();
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0);
        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0);
        assertEquals(0f, page.getTranslationX(), 0);
        assertEquals(1f, page.getScaleX(), 0);
        // At 0.5 the alpha is 1 − 0.5 = 0.5 and the translation is 200 × −0.5 = −100. The scale is
        // 0.75 + 0.25 × 0.5 = 0.875.
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 1e-6);
        assertEquals(-100f, page.getTranslationX(), 1e-4);
        assertEquals(0.875f, page.getScaleX(), 1e-6);
        assertEquals(0.875f, page.getScaleY(), 1e-6);
    }
}
