// Stand-in for Google Play services' +1 button: a plain button labelled "+1" that keeps the
// link it is given; no network and no sign-in.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    /**
     * The request code is ignored here, unlike the real button, which starts its sign-in activity
     * with it.
     */
    public void initialize(String url, int activityRequestCode) {
        setContentDescription("+1 " + url);
    }
}
