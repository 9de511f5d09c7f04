package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A section of a test and its questions, in order. */
@Keep
public class Section {
    @SerializedName("_id") public String _id;
    @SerializedName("title") public String title;
    @SerializedName("time") public long time;
    @SerializedName("questions") public ArrayList<TestQuestion> questions = new ArrayList<>();

    public Section() {
    }
}
