package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.QuestionResponse;

import java.util.ArrayList;

/** The server's answer to a practice chapter's responses request: the student's last answers. */
@Keep
public class EventGsonPracticeResponses {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    @Keep
    public static class Data {
        @SerializedName("responses") public ArrayList<QuestionResponse> responses;
    }

    public EventGsonPracticeResponses() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonPracticeResponses(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
