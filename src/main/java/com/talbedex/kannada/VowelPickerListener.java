/*
 * Pushes the vowel picker's new value into the Conjuncts activity and redraws it; the index
 * selects a field within the current symbol row.
 */
package com.talbedex.kannada;

import android.widget.NumberPicker;

class VowelPickerListener implements NumberPicker.OnValueChangeListener {
    final Conjuncts conjuncts;
    VowelPickerListener(final Conjuncts conjuncts) {
        this.conjuncts = conjuncts;
    }
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        conjuncts.vowelIndex = newVal;
        conjuncts.updateDisplay();
    }
}
