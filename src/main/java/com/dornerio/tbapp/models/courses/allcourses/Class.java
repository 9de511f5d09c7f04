package com.dornerio.tbapp.models.courses.allcourses;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A course card of the course lists: its titles, logo, coaching and how it is badged. */
@Keep
public class Class {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("titles") public String titles;
    @SerializedName("type") public String type;
    @SerializedName("courseLogo") public String courseLogo;
    @SerializedName("coachingName") public String coachingName;
    @SerializedName("classInfo") public ClassInfo classInfo;
    @SerializedName("classProperties") public ClassProperties classProperties;

    public Class() {
    }

    /** The badge shown on the card, if the course has one. */
    public CardBadgeDetails getCardBadgeDetails() {
        return classProperties == null ? null : classProperties.courseCardBadgeDetails;
    }

    @Keep
    public static class ClassInfo {
        @SerializedName("classFeature") public ClassFeature classFeature;
    }

    @Keep
    public static class ClassFeature {
        @SerializedName("features") public List<Feature> features;
    }

    @Keep
    public static class Feature {
        @SerializedName("name") public String name;
        @SerializedName("count") public Integer count;
    }

    @Keep
    public static class ClassProperties {
        @SerializedName("courseBadge") public String courseBadge;
        @SerializedName("languageInfo") public String languageInfo;
        @SerializedName("languagesTags") public List<String> languagesTags;
        @SerializedName("courseCardBadgeDetails") public CardBadgeDetails courseCardBadgeDetails;
    }

    @Keep
    public static class CardBadgeDetails {
        @SerializedName("courseCardTag") public String courseCardTag;
        @SerializedName("backgroundColor") public String backgroundColor;
    }
}
