/*
 * Shows one lesson card as a page: it reads the card's row from the lesson's string array and
 * fills the Kannada and English text. On a quiz page it hides the English. It tags the speak and
 * write buttons so their click handlers know what to say and which card to open. The lesson
 * number, card index and quiz flag travel in the fragment's arguments, so create must be used
 * instead of the constructor.
 */
package com.talbedex.kannada;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a lesson: row "card" of lesson_N_array, with its English hidden on a quiz page.
 */
public class CardFragment extends Fragment {

    /**
     * The values go in the arguments Bundle rather than fields because Android restores that
     * Bundle when it recreates the fragment with its no-argument constructor.
     */
    public static CardFragment create(int lesson, int card, boolean quiz) {
        Bundle args = new Bundle();
        args.putInt("lesson", lesson);
        args.putInt("card", card);
        args.putBoolean("quiz", quiz);
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        int card = args.getInt("card");
        // The array is found by name: lesson 2, card 3 reads row 3 of lesson_2_array. A lesson
        // with no such array gives id 0, and getStringArray then throws
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier("lesson_" + args.getInt("lesson") + "_array",
                "array", getActivity().getPackageName());
        // Row fields: Kannada, English, spoken text, meaning and an optional hint.
        String[] data = getResources().getStringArray(resId)[card].split(",");

        // The row is split on every comma, so no field may contain one, and a row with fewer than
        // three fields throws at data[2].
        View page = inflater.inflate(R.layout.card, container, false);
        ((TextView) page.findViewById(R.id.kannada)).setText(data[0]);
        TextView englishText = (TextView) page.findViewById(R.id.english);
        englishText.setText(data[1]);
        if (args.getBoolean("quiz")) {
            // INVISIBLE keeps the English's space in the layout, so a quiz page lines up with a
            // lesson page.
            englishText.setVisibility(View.INVISIBLE);
        }
        // Both buttons use R.string.kan as the tag key: speak carries the spoken text, and write
        // carries the card index.
        page.findViewById(R.id.speak).setTag(R.string.kan, data[2]);
        page.findViewById(R.id.write).setTag(R.string.kan, card);
        return page;
    }
}
