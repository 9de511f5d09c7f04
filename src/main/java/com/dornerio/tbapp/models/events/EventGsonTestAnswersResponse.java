package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/** The server's answer to a test's answers request: the answer of each question, by question id. */
@Keep
public class EventGsonTestAnswersResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public HashMap<String, TestAnswer> data;
    private String id;

    public EventGsonTestAnswersResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonTestAnswersResponse(String message) {
        this.success = false;
        this.message = message;
    }

    /** The id of the test this answer is for. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
