package com.dornerio.tbapp.models.events.reported_questions;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The vault's answer to the reported-question ids request: the ids of every question the student reported. */
@Keep
public class EventReportedQuestionsList {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    public EventReportedQuestionsList() {
    }

    @Keep
    public static class Data {
        @SerializedName("qids") public ArrayList<String> qids;
    }
}
