package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A practice question saved in the student's vault, with its text in English and Hindi. */
@Keep
public class VaultQuestion {
    @SerializedName("qid") public String qid;
    @SerializedName("type") public String type;
    @SerializedName("lang") public String lang;
    @SerializedName("en") public Questions.Content en;
    @SerializedName("hn") public Questions.Content hn;

    public VaultQuestion() {
    }

    /** Trims the whitespace and empty line breaks around the texts; see Questions.Question.validateAndStripAll. */
    public void validateAndStripAll() {
        TestQuestion.stripContent(en);
        TestQuestion.stripContent(hn);
    }
}
