package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.Tests;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a course products request. */
@Keep
public class EventGsonTests {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Tests data;

    public EventGsonTests() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonTests(String message) {
        this.success = false;
        this.message = message;
    }
}
