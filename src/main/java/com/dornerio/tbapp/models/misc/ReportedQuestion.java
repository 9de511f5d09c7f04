package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A question the student reported; the vault gives its question id as qid. */
@Keep
public class ReportedQuestion extends Questions.Question {
    @SerializedName("qid") public String qid;
    /** The student's reports on this question, newest first. */
    @SerializedName("reports") public ArrayList<Report> reports = new ArrayList<>();

    public ReportedQuestion() {
    }

    /** One report: its type, the student's text, its review stage and the reaction to the reply. */
    @Keep
    public static class Report {
        @SerializedName("type") public int type;
        @SerializedName("value") public String value;
        @SerializedName("stage") public String stage;
        @SerializedName("addedOn") public String addedOn;
        @SerializedName("replyReaction") public int replyReaction;

        public Report() {
        }
    }
}
