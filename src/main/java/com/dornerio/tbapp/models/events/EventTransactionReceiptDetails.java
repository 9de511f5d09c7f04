package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails;
import com.google.gson.annotations.SerializedName;

/** The server's answer to the payment log request: the receipt of one transaction. */
@Keep
public class EventTransactionReceiptDetails {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public OrderDetails data;

    public EventTransactionReceiptDetails() {
    }
}
