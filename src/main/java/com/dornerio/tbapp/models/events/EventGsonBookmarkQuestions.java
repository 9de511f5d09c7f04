package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.VaultQuestion;

/** The vault's answer to a bookmarked-questions page: the saved practice questions. */
@Keep
public class EventGsonBookmarkQuestions {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;
    /** Which request this answer is for; 0 for the vault questions of a chapter. */
    public int id;

    @Keep
    public static class Data {
        @SerializedName("vaultQuestions") public VaultQuestion[] vaultQuestions;
    }

    public EventGsonBookmarkQuestions() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonBookmarkQuestions(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
