package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a Paytm one-time password check. */
@Keep
public class EventPaytmResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;

    public EventPaytmResponse() {
    }
}
