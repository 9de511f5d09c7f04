package com.dornerio.tbapp.models.referral;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One student who joined through the referral. isReminded is local state (not from the server): set
 * once a reminder has been sent for this sid.
 */
@Keep
public class Conversion {
    @SerializedName("sid")
    private String sid;
    @SerializedName("stage")
    private String stage;

    public transient boolean isReminded;

    public String getSid() {
        return sid;
    }

    public String getStage() {
        return stage;
    }
}
