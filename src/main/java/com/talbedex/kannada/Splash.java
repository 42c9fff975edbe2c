/*
 * Acts as the menu screen: each button handler starts FlashLesson, FlashQuiz or Conjuncts with an
 * integer "lesson" extra. FlashLesson and FlashQuiz turn that extra into a lesson_N_array resource
 * name. Vowels, Consonants, Numbers and Basics open FlashLesson with lessons 0, 1, 2 and 3, and
 * Test2 opens FlashQuiz with lesson 0. A +1 button for the store page is set up again on each
 * resume, and the menu offers the same support and feedback items as the other screens.
 */
package com.talbedex.kannada;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.plus.PlusOneButton;

public class Splash extends Activity {
    /**
     * Handlers take a View so they can be bound as click handlers; lesson 3 maps to lesson_3_array
     * in FlashLesson.
     */
    public void Basics(View view) {
        Intent i = new Intent(this, FlashLesson.class);
        Log.e("HM","1 sent  ");
        i.putExtra("lesson", 3);
        startActivity(i);
    }
    public void Camera(View view) {

    }
    public void Consonants(View view) {
        Intent i = new Intent(this, FlashLesson.class);
        Log.e("HM","1 sent  ");
        i.putExtra("lesson", 1);
        startActivity(i);
    }
    public void Numbers(View view) {
        Intent i = new Intent(this, FlashLesson.class);
        Log.e("HM","2 sent  ");
        i.putExtra("lesson", 2);
        startActivity(i);
    }
    /**
     * Conjuncts never reads the "lesson" extra; its content comes from the picker arrays.
     */
    public void Conjuncts(View view) {
        Intent i = new Intent(this, Conjuncts.class);
        Log.e("HM","1 sent  ");
        i.putExtra("lesson", 1);
        startActivity(i);
    }
    public void Vowels(View view) {
        Intent i = new Intent(this,FlashLesson.class);
        i.putExtra("lesson",0);
        Log.e("HM","0 sent  ");
        startActivity(i);
    }
    /**
     * Same lesson 0 as Vowels, but paged by FlashQuiz.
     */
    public void Test2(View view) {
        Intent i = new Intent(this,FlashQuiz.class);
        i.putExtra("lesson",0);
        Log.e("HM","0 sent  ");
        startActivity(i);
    }
    public void openMarket(){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.example.kannada"));
        this.startActivity(i);
    }
    public void sendFeedback(){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@kannada-lessons.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "LK - SUPPORT");

        startActivity(Intent.createChooser(i, "Send Email"));
    }
    /**
     * Found in onCreate, which runs before onResume initializes it.
     */
    private PlusOneButton plusOneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked
                finish();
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
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    private static final String URL =
            "https://market.android.com/details?id=com.example.kannada";

    @Override
    protected void onResume() {
        super.onResume();
        // Set up again on each resume with the store URL; 0 is the activity request code used for
        // the +1 flow.
        plusOneButton.initialize(URL, 0);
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

}
