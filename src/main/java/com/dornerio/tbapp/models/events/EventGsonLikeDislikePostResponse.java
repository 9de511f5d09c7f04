package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a vote on a question, with the vote and the question it was for. */
@Keep
public class EventGsonLikeDislikePostResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    /** The vote sent: "1" liked, "-1" disliked, anything else cleared. */
    public String state;
    /** The question voted on. */
    public String questionId;

    public EventGsonLikeDislikePostResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonLikeDislikePostResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
