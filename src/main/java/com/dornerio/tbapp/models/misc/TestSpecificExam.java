package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** An exam a test is meant for. */
@Keep
public class TestSpecificExam {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("name") public String name;

    public TestSpecificExam() {
    }
}
