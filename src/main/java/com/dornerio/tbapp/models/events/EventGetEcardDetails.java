package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to an e-card code lookup: what the code unlocks ("books" or "ecards"). */
@Keep
public class EventGetEcardDetails {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    public EventGetEcardDetails() {
    }

    public EventGetEcardDetails(boolean success, String message, Data data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    @Keep
    public static class Data {
        @SerializedName("type") public String type;
    }
}
