/*
 * Gson fills a course card from JSON. Each public field takes the key named in its annotation, and
 * the nested static classes hold the classInfo and classProperties objects. getCardBadgeDetails
 * reads the badge of the course passed in, not of this instance, and returns null when that course
 * or its properties are missing. Fields the JSON leaves out stay null, including a feature's
 * Integer count.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails;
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
    @SerializedName("preCourseLogo") public String preCourseLogo;
    @SerializedName("pitchPoint") public String pitchPoint;
    @SerializedName("coachingName") public String coachingName;
    @SerializedName("classInfo") public ClassInfo classInfo;
    @SerializedName("classProperties") public ClassProperties classProperties;

    /**
     * Gson can build the card through this no-argument constructor before it sets the fields.
     */
    public Class() {
    }

    /** The badge shown on the given course's card, if it has one. */
    public LormeRexCardBadgeDetails getCardBadgeDetails(Class course) {
        // Either null ends the lookup with no badge instead of a NullPointerException.
        if (course == null || course.classProperties == null) {
            return null;
        }
        return course.classProperties.courseCardBadgeDetails;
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
        @SerializedName("type") public String type;
        @SerializedName("name") public String name;
        @SerializedName("count") public Integer count;
    }

    @Keep
    public static class ClassProperties {
        @SerializedName("courseBadge") public String courseBadge;
        @SerializedName("languageInfo") public String languageInfo;
        @SerializedName("languagesTags") public List<LanguageTag> languagesTags;
        @SerializedName("courseCardBadgeDetails") public LormeRexCardBadgeDetails courseCardBadgeDetails;
        /**
         * The schedule here is the Kotlin ClassType of the coursesCategory package.
         */
        @SerializedName("classType") public com.dornerio.tbapp.models.coursesCategory.ClassType classType;
    }

    /** A language the course is taught in, as tagged on its card. */
    @Keep
    public static class LanguageTag {
        @SerializedName("title") public String title;
    }
}
