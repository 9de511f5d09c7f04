package com.dornerio.tbapp.models.brisaZo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A feedback form: the question (title) and its options, shown for each star rating listed in
 * ratings.
 */
@Keep
public class Form {
    @SerializedName("_id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("options")
    private List<Option> options;
    @SerializedName("ratings")
    private List<Integer> ratings;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<Integer> getRatings() {
        return ratings;
    }

    /** One answer to tick; inactive options are not shown. */
    @Keep
    public static class Option {
        @SerializedName("_id")
        private String id;
        @SerializedName("text")
        private String text;
        @SerializedName("active")
        private boolean active;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isActive() {
            return active;
        }
    }
}
