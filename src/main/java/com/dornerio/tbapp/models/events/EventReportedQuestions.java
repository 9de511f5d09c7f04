package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The vault's answer to a reported-questions page: the questions the student reported. */
@Keep
public class EventReportedQuestions {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    public EventReportedQuestions() {
    }

    /** The page's questions; null when the answer has none. */
    public ArrayList<ReportedQuestion> getReportedQuestions() {
        return data == null ? null : data.vaultReportedQuestions;
    }

    @Keep
    public static class Data {
        @SerializedName("vaultReportedQuestions") public ArrayList<ReportedQuestion> vaultReportedQuestions;
    }
}
