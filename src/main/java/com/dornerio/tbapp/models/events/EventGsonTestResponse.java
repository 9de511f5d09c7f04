package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.Section;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The server's answer to a test request: its sections and their questions. */
@Keep
public class EventGsonTestResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;
    private String id;

    public EventGsonTestResponse() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonTestResponse(String message) {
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

    @Keep
    public static class Data {
        @SerializedName("_id") public String _id;
        @SerializedName("title") public String title;
        @SerializedName("duration") public long duration;
        @SerializedName("sections") public ArrayList<Section> sections;
    }
}
