package com.dornerio.tbapp.models.common.entity;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** Saves or unsaves a video for later: the video, its lesson, the lesson's parent and the parent's kind. */
@Keep
public class SaveVideoEntityRequest {
    @SerializedName("videoId") public String videoId = "";
    @SerializedName("lid") public String lid = "";
    @SerializedName("pid") public String pid = "";
    @SerializedName("pType") public String pType = "";

    public SaveVideoEntityRequest() {
    }
}
