/*
 * Builds one non-quiz CardFragment per page for the lesson FlashLesson has open, reading the
 * lesson number and page count from that activity.
 */
package com.talbedex.kannada;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page for each card of the lesson that FlashLesson has open.
 */
public class LessonPagerAdapter extends FragmentStatePagerAdapter {
    private final FlashLesson lesson;

    public LessonPagerAdapter(FlashLesson lesson, FragmentManager fm) {
        super(fm);
        this.lesson = lesson;
    }

    @Override
    public Fragment getItem(int position) {
        return CardFragment.create(lesson.lessonId, position, false);
    }

    @Override
    public int getCount() {
        // The count is read again on every call, so a change to pageCount shows only after the
        // pager is told its data changed.
        return lesson.pageCount;
    }
}
