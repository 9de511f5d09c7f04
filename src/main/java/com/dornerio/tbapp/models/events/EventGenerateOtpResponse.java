package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a request for a Paytm one-time password. */
@Keep
public class EventGenerateOtpResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;

    public EventGenerateOtpResponse() {
    }
}
