package com.dornerio.tbapp.models.notification;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer with how many notifications the student has not seen. */
@Keep
public class NotificationCountResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("data") public Data data;

    public NotificationCountResponse() {
    }

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {
        @SerializedName("unseen") public int unseen;

        public int getUnseen() {
            return unseen;
        }
    }
}
