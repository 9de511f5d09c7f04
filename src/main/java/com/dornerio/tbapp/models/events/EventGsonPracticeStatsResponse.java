package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a practice analysis request: how many questions the student attempted and got right. */
@Keep
public class EventGsonPracticeStatsResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    @Keep
    public static class Data {
        @SerializedName("attempted") public int attempted;
        @SerializedName("correct") public int correct;
        @SerializedName("total") public int total;
        @SerializedName("time") public long time;
    }

    public EventGsonPracticeStatsResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonPracticeStatsResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
