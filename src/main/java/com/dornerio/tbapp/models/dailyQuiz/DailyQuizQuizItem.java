package com.dornerio.tbapp.models.dailyQuiz;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.Test;

/** A row of the daily quiz list: the quiz, and the tag shown above its title (empty for none). */
@Keep
public class DailyQuizQuizItem {
    public Test quiz;
    public String tag;

    public DailyQuizQuizItem(Test quiz, String tag) {
        this.quiz = quiz;
        this.tag = tag;
    }
}
