package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

/** The server's answer to a practice questions page: the chapter's questions. */
@Keep
public class EventGsonQuestions {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;
    /** The skip of the page this answer is for (pages of twenty). */
    public int skip;

    @Keep
    public static class Data {
        @SerializedName("questions") public ArrayList<Questions.Question> questions = new ArrayList<>();
    }

    public EventGsonQuestions() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonQuestions(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
