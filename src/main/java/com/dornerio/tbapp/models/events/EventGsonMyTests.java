package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.MyTests;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a student products request. */
@Keep
public class EventGsonMyTests {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public MyTests data;

    public EventGsonMyTests() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonMyTests(String message) {
        this.success = false;
        this.message = message;
    }
}
