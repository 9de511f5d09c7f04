package com.dornerio.tbapp.models.events.reported_questions;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

/** The server's answer to a votes request: the vote count of each question. */
@Keep
public class EventGsonGetQidsLikeDislikeResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    /** Vote count by question id. */
    @SerializedName("data") public HashMap<String, Integer> data = new HashMap<>();

    public EventGsonGetQidsLikeDislikeResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonGetQidsLikeDislikeResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
