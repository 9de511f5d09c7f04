package com.dornerio.tbapp.models.ixbeVex.model;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A member of a live class chat. */
@Keep
public class Member {
    @SerializedName("_id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("image") public String image;

    public Member() {
    }
}
