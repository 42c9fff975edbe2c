/*
 * Drives the Conjuncts screen as a user would. It turns the consonant and vowel pickers and checks
 * the syllable shown, the text spoken and the Write screen that opens. It also checks that the
 * conjunct string arrays line up with each other.
 */
package com.talbedex.kannada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ConjunctsTest {

    /** Turns the picker to this value as a user's turn does, through its listener. */
    static void turn(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify its listener, so the helper calls the listener
        // itself with the old and new values.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    static String text(Conjuncts screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pickersBuildTheSyllableThatSpeakSaysAndWriteOpens() {
        Conjuncts screen = LessonTest.open("Conjuncts", Conjuncts.class);
        assertEquals("ಕ", text(screen, R.id.kannada));
        assertEquals("ka", text(screen, R.id.english));

        // Value 2 on both pickers must give the syllable whose Kannada appears in both the kannada
        // and symbol views, with romanised form "gi".
        turn(screen.findViewById(R.id.consonant_picker), 2);
        turn(screen.findViewById(R.id.vowel_picker), 2);
        assertEquals("ಗಿ", text(screen, R.id.kannada));
        assertEquals("ಗಿ", text(screen, R.id.symbol));
        assertEquals("gi", text(screen, R.id.english));

        screen.findViewById(R.id.speak).performClick();
        assertEquals("gi", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        screen.findViewById(R.id.write).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Write.class.getName(), started.getComponent().getClassName());
        // Write is expected to receive lesson 0 here, not the lesson number the screen was opened
        // with.
        assertEquals(0, started.getIntExtra("lesson", -1));
    }

    @Test
    public void everyConsonantHasASoundAndASyllableForEachVowel() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] consonants = res.getStringArray(R.array.conjunct_consonant_array);
        String[] vowels = res.getStringArray(R.array.conjunct_vowel_array);
        String[] rows = res.getStringArray(R.array.conjunct_symbol_array);
        // There is one conjunct consonant per row of lesson_1_array, which is the Consonants
        // lesson. There is one sound per consonant and one sound per vowel.
        assertEquals(res.getStringArray(R.array.lesson_1_array).length, consonants.length);
        assertEquals(consonants.length, res.getStringArray(R.array.conjunct_consonant_sound).length);
        assertEquals(vowels.length, res.getStringArray(R.array.conjunct_vowel_sound).length);
        assertEquals(consonants.length, rows.length);
        for (int i = 0; i < rows.length; i++) {
            String[] syllables = rows[i].split(",");
            assertEquals(rows[i], vowels.length, syllables.length);
            // Each symbol row holds one syllable per vowel, and its first syllable must be the
            // bare consonant.
            assertEquals(consonants[i], syllables[0]);
        }
    }
}
