package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A question the student reported; the vault gives its question id as qid. */
@Keep
public class ReportedQuestion extends Questions.Question {
    @SerializedName("qid") public String qid;

    public ReportedQuestion() {
    }
}
