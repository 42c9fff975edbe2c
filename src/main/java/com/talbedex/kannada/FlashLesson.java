/*
 * Pages through the cards of one lesson with a ViewPager, speaking a card's sound on request and
 * opening Write for a card. onCreate reads the "lesson" extra, counts the cards in the matching
 * lesson_N_array resource, and records the lesson in App before the pager is built, because Write
 * later takes the lesson from App. Pages come from LessonPagerAdapter. onClick and onClickWrite
 * read the sound and card index from tags on the clicked buttons. Action-bar items move the pager,
 * open the store page or start a feedback email.
 */
package com.talbedex.kannada;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.talbedex.kannada.transform.DepthPageTransformer;

import java.util.Locale;

public class FlashLesson extends FragmentActivity implements
        TextToSpeech.OnInitListener  {

    /**
     * Page limit for the next action; replaced by the card count once a lesson extra arrives,
     * otherwise it stays 5.
     */
    int pageCount = 5;

    /**
     * Resolves lesson_<index>_array by name, e.g. lesson 2 reads lesson_2_array; a missing array
     * makes getStringArray throw. Sets pageCount as well as returning the count.
     */
    public int loadLessonCount(Integer lessonIndex) {
        int resId = getResources().getIdentifier("lesson_"+lessonIndex+"_array", "array",
                getPackageName());
        final String[] cards = getResources().getStringArray(resId);
        pageCount = cards.length;
        return cards.length;
    }
    public void openMarket() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.example.kannada"));
        this.startActivity(i);
    }
    public void sendFeedback() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@kannada-lessons.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "LK - SUPPORT");

        startActivity(Intent.createChooser(i, "Send Email"));
    }
    @Override
    public void onBackPressed() {
        // On the first page Back goes through the framework; on any other page the activity
        // finishes directly rather than stepping back a page.
        if (pager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            finish();
        }
    }
    Fragment currentFragment;
    public void onClick(View view) {
        // Nothing is spoken if the engine failed to start.
        if (tts == null) return;
        ImageButton speakButton = (ImageButton) view.findViewById(R.id.speak);
        try {
            String sound = (String) speakButton.getTag(R.string.kan);
            // A tap while speech is in progress is ignored; QUEUE_FLUSH drops anything still
            // queued.
            if (sound != null && !tts.isSpeaking()) {
                tts.speak(sound, TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception ex){
            Log.e("HM",lessonId +" received  da");
        }
    }
    public void onClickWrite(View view) {
        Intent i = new Intent(getApplicationContext(),Write.class);
        Log.e("HM","1 sent  ");
        ImageButton writeButton = (ImageButton) view.findViewById(R.id.write);
        // The card index tagged on the button becomes the "lesson" extra, which Write treats as
        // the card within the lesson stored in App.
        Integer cardIndex = (Integer) writeButton.getTag(R.string.kan);
        i.putExtra("lesson",cardIndex);
        startActivity(i);
    }
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    int lessonId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Without extras, lessonId stays 0 and pageCount stays 5.
        final Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        if (extras != null) {
            // getInt returns 0 when the key is missing, so a bundle without "lesson" selects
            // lesson 0.
            lessonId = extras.getInt("lesson");
            pageCount =loadLessonCount(lessonId);
            Log.e("HM",lessonId +" received  ");
        }
        // Write reads the lesson back from App, with the card from its "lesson" extra.
        ((App) getApplication()).setLesson(lessonId);
        setContentView(R.layout.splash_slide);

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new LessonPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // true draws pages from last to first while the transformer animates swipes.
        pager.setPageTransformer(true, new DepthPageTransformer());
        // Engine start is asynchronous; onInit receives the result.
        tts = new TextToSpeech(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.flash_lesson, menu);
        return true;
    }
    private TextToSpeech tts;

    @Override
    protected void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // On failure tts is nulled so onClick and onDestroy skip it.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.getDefault());
        } else {
            tts = null;
            // Initialization failed.
            Toast.makeText(this, "Failed to initialize TTS engine.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_prev:
                // Previous stops at page 0.
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
                result = true;
                break;
            case android.R.id.home:
                // app icon in action bar clicked
                finish();
                result = true;
                break;
            case R.id.action_next:
                // Next is bounded by pageCount; ViewPager itself clamps requests past the
                // adapter's last page.
                if (pager.getCurrentItem() < pageCount) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                result = true;
                break;
            case R.id.action_support:
                openMarket();
                result = true;
                break;
            case R.id.action_feedback:
                sendFeedback();
                result = true;
                break;
            default:
                // Unknown items fall back to the framework's handling.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics tracking follows the activity's start and stop.
        EasyTracker.getInstance(this).activityStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    private int initialPage = 3;

}
