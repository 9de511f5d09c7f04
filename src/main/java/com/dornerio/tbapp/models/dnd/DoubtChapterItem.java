package com.dornerio.tbapp.models.dnd;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A chapter of the doubt filter, and whether it is chosen. */
@Keep
public class DoubtChapterItem {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;
    public boolean isSelected;

    public DoubtChapterItem() {
    }
}
