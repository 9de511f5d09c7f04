package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.referral.ReferredUserResponse;
import com.google.gson.annotations.SerializedName;

/** The server's answer to the referrals request: the students the user referred and the earnings. */
@Keep
public class EventGsonReferralsResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public ReferredUserResponse.Data data;

    public EventGsonReferralsResponse() {
    }

    /** The referral data the page keeps once loaded: the student's referral code and earnings. */
    @Keep
    public static class DataHolder {
        public final ReferredUserResponse.Data data;

        public DataHolder(ReferredUserResponse.Data data) {
            this.data = data;
        }
    }
}
