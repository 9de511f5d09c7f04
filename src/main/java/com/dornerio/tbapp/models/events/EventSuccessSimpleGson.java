package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's plain answer: whether the call succeeded and its message. */
@Keep
public class EventSuccessSimpleGson {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;

    public EventSuccessSimpleGson() {
    }
}
