package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * A student's answer to a practice question as it is synced to the server: the marked option (or
 * options), the time spent, and who answered from which client.
 */
@Keep
public class QuestionResponse {
    @SerializedName("qid") public String qid;
    @SerializedName("sid") public String sid;
    @SerializedName("mo") public String mo;
    @SerializedName("mmo") public String[] mmo;
    @SerializedName("time") public int time;
    @SerializedName("client") public String client;

    public QuestionResponse() {
    }

    public QuestionResponse(String qid) {
        this.qid = qid;
    }

    /** Marks the answer as given in the Android app. */
    public void setClient() {
        this.client = "android";
    }
}
