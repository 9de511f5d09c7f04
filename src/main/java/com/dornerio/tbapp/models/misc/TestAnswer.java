package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The answer to one test question: the correct option and the solution in English and Hindi. */
@Keep
public class TestAnswer {
    @SerializedName("correctOption") public String correctOption;
    @SerializedName("en") public Questions.Content en;
    @SerializedName("hn") public Questions.Content hn;

    public TestAnswer() {
    }

    /** Trims the whitespace and empty line breaks around the solution texts. */
    public void stripAll() {
        TestQuestion.stripContent(en);
        TestQuestion.stripContent(hn);
    }
}
