/*
 * Pushes the consonant picker's new value into the Conjuncts activity and redraws it; the index
 * selects a row of the conjunct arrays.
 */
package com.talbedex.kannada;

import android.widget.NumberPicker;

class ConsonantPickerListener implements NumberPicker.OnValueChangeListener {
    final Conjuncts conjuncts;
    ConsonantPickerListener(final Conjuncts conjuncts) {
        this.conjuncts = conjuncts;
    }
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        conjuncts.consonantIndex = newVal;
        conjuncts.updateDisplay();
    }
}
