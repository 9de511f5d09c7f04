package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.Chapter;

import java.util.ArrayList;

/** The server's answer to a practice chapters request: the course's chapters. */
@Keep
public class EventGsonChaptersResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    @Keep
    public static class Data {
        @SerializedName("chapters") public ArrayList<Chapter> chapters;
    }

    public EventGsonChaptersResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonChaptersResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
