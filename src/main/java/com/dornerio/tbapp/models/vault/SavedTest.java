package com.dornerio.tbapp.models.vault;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A test the student saved for later. */
@Keep
public class SavedTest {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;

    public SavedTest() {
    }
}
