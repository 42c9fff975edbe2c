package com.talbedex.kannada;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One quiz page, its English hidden, for each card of the lesson that FlashQuiz has open.
 */
public class QuizPagerAdapter extends FragmentStatePagerAdapter {
    private final FlashQuiz quiz;

    public QuizPagerAdapter(FlashQuiz quiz, FragmentManager fm) {
        super(fm);
        this.quiz = quiz;
    }

    @Override
    public Fragment getItem(int position) {
        // Same pages as a lesson with quiz set; pageCount must not exceed the rows in the lesson's
        // array.
        return CardFragment.create(quiz.lessonId, position, true);
    }

    @Override
    public int getCount() {
        return quiz.pageCount;
    }
}
