/*
 * Describes one suggested exam as parsed from JSON, with its title, logo, student count and
 * enrollment flag. It also holds two unannotated fields, selected and index, for a screen's own
 * state.
 */
package com.dornerio.tbapp.models.common;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** An exam suggested to the student, with its students and whether the student is enrolled. */
@Keep
public class Target {
    @SerializedName("_id") public String _id;
    /**
     * Properties and stats start as empty objects, so a Target made with the no-arg constructor
     * never has them null before parsing fills them.
     */
    @SerializedName("properties") public Properties properties = new Properties();
    @SerializedName("stats") public Stats stats = new Stats();
    @SerializedName("isEnrolled") public boolean isEnrolled;
    @SerializedName("studentImages") public List<String> studentImages;
    public boolean selected;
    public int index;

    public Target() {
    }

    public void setEnrolled(boolean enrolled) {
        isEnrolled = enrolled;
    }

    @Keep
    public static class Properties {
        @SerializedName("title") public String title;
        @SerializedName("logo") public String logo;
    }

    @Keep
    public static class Stats {
        @SerializedName("studentCount") public int studentCount;
    }
}
