package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.PaymentResponse;

/** The server's answer to a payment request: the payment to complete, or the free tests given. */
@Keep
public class EventGsonPaymentResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public PaymentResponse data;

    public EventGsonPaymentResponse() {
    }
}
