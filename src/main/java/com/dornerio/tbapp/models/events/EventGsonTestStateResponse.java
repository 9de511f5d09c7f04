package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.tests.state.TestState;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a test's state request: where the student's attempt stands. */
@Keep
public class EventGsonTestStateResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public TestState.Data data;
    private String id;

    public EventGsonTestStateResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonTestStateResponse(String message) {
        this.success = false;
        this.message = message;
    }

    /** The id of the test this answer is for. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
