package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * A course's products: its bundles (categories) and its standalone tests (quizzes), with the
 * server's time in seconds.
 */
@Keep
public class Tests {
    @SerializedName("current_time") public long current_time;
    @SerializedName("categories") public ProductBundle[] categories;
    @SerializedName("quizzes") public Test[] quizzes;

    public Tests() {
    }
}
