package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a request to extend a subscription's validity. */
@Keep
public class EventGsonPaymentExtendValidity {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;

    public EventGsonPaymentExtendValidity() {
    }
}
