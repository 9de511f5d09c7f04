package com.dornerio.tbapp.models.common.entity;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** Saves or unsaves a lesson for later: the lesson, its parent and the parent's kind. */
@Keep
public class SaveEntityRequest {
    @SerializedName("lid") public String lid;
    @SerializedName("pid") public String pid;
    @SerializedName("pType") public String pType;
    public boolean isSaveRequest;

    public SaveEntityRequest() {
    }

    public boolean isSaveRequest() {
        return isSaveRequest;
    }
}
