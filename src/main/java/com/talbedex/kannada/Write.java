/*
 * Shows one lesson card for the user to trace on a DrawingView, with its text and a hint. The
 * lesson comes from App, where FlashLesson or FlashQuiz stored it. The card index comes from the
 * "lesson" extra and falls back to App's stored card when there are no extras. The card is a
 * comma-separated row of lesson_N_array: field 0 goes to the kannada view, field 1 to the english
 * view, and field 3, or field 4 when present, to the meaning view.
 */
package com.talbedex.kannada;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.talbedex.kannada.views.DrawingView;

public class Write extends Activity {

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
    private DrawingView drawingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final Bundle extras = getIntent().getExtras();
        setContentView(R.layout.write);
        drawingView = (DrawingView) findViewById(R.id.drawing);
        App app = (App) this.getApplication();
        // Both are 0 when never saved.
        Integer lessonIndex = app.getLesson();
        Integer cardIndex = app.getCard();
        if(extras != null){
            // getInt returns 0 if the bundle lacks the key, so extras without "lesson" show card
            // 0.
            cardIndex = extras.getInt("lesson");
            Log.e("HM", lessonIndex + " received  ");
        }

        TextView kannadaText   = (TextView) findViewById(R.id.kannada);
        TextView englishText   = (TextView) findViewById(R.id.english);
        TextView englishMeaningText   = (TextView) findViewById(R.id.english_meaning);
        Log.e("HM",lessonIndex + "l =  c" + cardIndex);
        // For lesson 1 this resolves lesson_1_array; a missing array throws
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier("lesson_"+lessonIndex+"_array", "array",
                getPackageName());
        final String[] cards = getResources().getStringArray(resId);

        // cardIndex must lie within the array, and each row needs at least four fields because
        // data[3] is read on every path.
        String[] data = cards[cardIndex].split(",");
        // Logs progress as a percentage, e.g. card 3 of 12 gives 3*100/12.0 = 25.0.
        Log.e("HM", String.valueOf(cardIndex*100/(cards.length*1.0)));

        String meaning = data[3];

        englishText.setText(data[1]);
        // Field 4 takes precedence over field 3, so a five-field row shows its hint instead of its
        // meaning.
        if(data.length>4) {
            // Bracketed text in the hint is shown underlined in red
            englishMeaningText.setText(
                    Html.fromHtml(data[4].replaceAll("\\[", "<font color='#D32F2F'><u>")
                            .replaceAll("\\]","</u></font>")));
        } else {
            // Field 3 is parsed as HTML too, so tags in it render instead of showing as text.
            englishMeaningText.setText(Html.fromHtml(meaning));
        }
        kannadaText.setText(data[0]);
    }
    public void onErase(View view) {
        // Wipes the tracing so the same card can be drawn again.
        drawingView.clear();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics tracking follows onStart and onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
