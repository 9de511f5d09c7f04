/*
 * Holds Gson's reading of the server's reply carrying the student's current pass, nested under
 * "data".
 */
package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.misc.Student;
import com.google.gson.annotations.SerializedName;

/** The server's answer with the student's current pass. */
@Keep
public class EventGsonTBPass {
    @SerializedName("data") public Data data;

    public EventGsonTBPass() {
    }

    @Keep
    public static class Data {
        /**
         * Stays null when the reply has no "currentPass" key.
         */
        @SerializedName("currentPass") public Student.TBPassMeta currentPass;
    }
}
