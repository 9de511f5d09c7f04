/*
 * Holds Gson's reading of the server's reply to a Razorpay checkout: a success flag, the payment
 * details under "data", and paymentResponse, which has no serialized name.
 */
package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.PaymentResponse;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a Razorpay checkout request. */
@Keep
public class EventGsonPaymentRazorpay {
    @SerializedName("success") public boolean success;
    @SerializedName("data") public PaymentResponse data;
    public PaymentResponse paymentResponse;

    public EventGsonPaymentRazorpay() {
    }
}
