package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.payment.transaction.Data;
import com.google.gson.annotations.SerializedName;

/** The server's answer to the transactions request: the student's payment transactions. */
@Keep
public class EventTransactionsResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    public EventTransactionsResponse() {
    }
}
