/*
 * Shows one conjunct chosen by two wheel pickers, one for the consonant and one for the vowel, and
 * can speak its sound or open Write for it. Each picker's listener stores the new index in
 * consonantIndex or vowelIndex and calls updateDisplay. updateDisplay looks up the symbol and
 * builds the sound from parallel string-array resources. The spoken text reaches playSound through
 * the speak button's tag, so updateDisplay must run before playSound has anything to say.
 * Text-to-speech starts in onCreate, is adjusted in onInit and is shut down in onDestroy.
 */
package com.talbedex.kannada;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

public class Conjuncts extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Each row of conjunct_symbol_array belongs to one consonant and holds one comma-separated
     * symbol per vowel, so the arrays must stay parallel. The row count must match
     * conjunct_consonant_sound and conjunct_consonant_array, and the field count must match
     * conjunct_vowel_sound and conjunct_vowel_array. For consonantIndex 2 and vowelIndex 1, the
     * symbol is field 1 of row 2 and the sound is consonant sound 2 followed by vowel sound 1.
     */
    public void updateDisplay() {
        // getIdentifier yields 0 for an unknown name, and getStringArray then throws
        // Resources.NotFoundException, so all three arrays must exist.
        int resId = getResources().getIdentifier("conjunct_symbol_array", "array", getPackageName());
        final String[] symbolRows = getResources().getStringArray(resId);
        resId = getResources().getIdentifier("conjunct_vowel_sound", "array", getPackageName());
        final String[] vowelSounds = getResources().getStringArray(resId);
        resId = getResources().getIdentifier("conjunct_consonant_sound", "array", getPackageName());
        final String[] consonantSounds = getResources().getStringArray(resId);
        String[] parts = symbolRows[consonantIndex].split(",");
        String sound = consonantSounds[consonantIndex]+vowelSounds[vowelIndex];
        englishText.setText(sound);
        symbolText.setText(parts[vowelIndex]);
        kannadaText.setText(parts[vowelIndex]);
        // Stored on the button so playSound can read it back; R.string.kan serves only as the tag
        // key.
        speakButton.setTag(R.string.kan, sound);
        ImageButton writeButton = (ImageButton) findViewById(R.id.write);
        // onClickWrite forwards this tag to Write as its "lesson" extra, which Write uses as the
        // card index.
        writeButton.setTag(R.string.kan, lessonIndex);
    }

    private TextToSpeech tts;

    /**
     * vowelIndex and consonantIndex are written by the picker listeners; both start at 0, matching
     * each picker's minimum value.
     */
    int lessonIndex, vowelIndex,consonantIndex;

    TextView kannadaText, symbolText, englishText, numberText, numberVowelText;
    ImageButton  speakButton;

    /**
     * Opens the store page through the market: scheme, which needs an installed app that handles
     * it.
     */
    public void openMarket() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.example.kannada"));
        this.startActivity(i);
    }
    /**
     * Lets the user pick a mail app through a chooser, with the support recipient and subject
     * prefilled.
     */
    public void sendFeedback() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@kannada-lessons.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "LK - SUPPORT");

        startActivity(Intent.createChooser(i, "Send Email"));
    }
    public void onClickWrite(View view) {
        Intent i = new Intent(getApplicationContext(),Write.class);
        Log.e("HM","1 sent  ");
        // Reads the tag that updateDisplay set, so this relies on updateDisplay having run in
        // onCreate.
        Integer cardIndex = (Integer) findViewById(R.id.write).getTag(R.string.kan);
        i.putExtra("lesson",cardIndex);
        startActivity(i);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.conjuncts);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        kannadaText = (TextView) findViewById(R.id.kannada);
        symbolText = (TextView) findViewById(R.id.symbol);
        englishText = (TextView) findViewById(R.id.english);
        speakButton = (ImageButton) findViewById(R.id.speak);
        numberText = (TextView) findViewById(R.id.number_text);
        numberVowelText = (TextView) findViewById(R.id.number_vowel_text);
        final NumberPicker vowelPicker = (NumberPicker) findViewById(R.id.vowel_picker);
        vowelPicker.setMinValue(0);
        // Keeps focus off the picker's inner text field so the value can only be scrolled, not
        // typed.
        vowelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        int resId = getResources().getIdentifier("conjunct_vowel_array", "array", getPackageName());
        final String[] vowelOptions = getResources().getStringArray(resId);
        // One index per displayed label, from 0 to length minus 1; the chosen index selects a
        // field within each symbol row.
        vowelPicker.setMaxValue(vowelOptions.length - 1);
        vowelPicker.setDisplayedValues(vowelOptions);
        vowelPicker.setWrapSelectorWheel(true);
        // The listener holds this activity and pushes new indices into its fields.
        vowelPicker.setOnValueChangedListener(new VowelPickerListener(this));

        resId = getResources().getIdentifier("conjunct_consonant_array", "array", getPackageName());
        final String[] consonantOptions = getResources().getStringArray(resId);

        final NumberPicker consonantPicker = (NumberPicker) findViewById(R.id.consonant_picker);
        consonantPicker.setMinValue(0);
        consonantPicker.setMaxValue(consonantOptions.length - 1);
        consonantPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        consonantPicker.setDisplayedValues(consonantOptions);
        consonantPicker.setWrapSelectorWheel(true);
        consonantPicker.setOnValueChangedListener(new ConsonantPickerListener(this));

        // Fills the screen for the starting indices 0 and 0 and sets the tags that playSound and
        // onClickWrite read.
        updateDisplay();
        // Engine start is asynchronous; the result arrives in onInit on this activity.
        tts = new TextToSpeech(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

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
        // On failure tts is nulled so playSound and onDestroy skip it.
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
                // Unknown items fall back to the framework's handling.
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
        // Analytics tracking starts and stops in step with onStart and onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    public void playSound(View view) {

        // Nothing is spoken if the engine failed to start.
        if (tts == null) return;
        // view is the clicked speak button; findViewById on a view also matches the view itself.
        ImageButton speakButton = (ImageButton) view.findViewById(R.id.speak);
        try {
            String sound = (String) speakButton.getTag(R.string.kan);
            Log.e("HM"," sound error");
            // A tap while speech is in progress is ignored; QUEUE_FLUSH drops any queued
            // utterances.
            if (sound != null && !tts.isSpeaking()) {
                tts.speak(sound, TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception ex){
             Log.e("HM"," sound error");
        }

    }

}
