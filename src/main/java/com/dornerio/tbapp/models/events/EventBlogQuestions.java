package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to saving, updating or deleting vault posts. */
@Keep
public class EventBlogQuestions {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;

    public EventBlogQuestions() {
    }
}
