/*
 * Holds a quiz's or test's details as Gson reads them from JSON keys such as "_id", "startTime"
 * and "target". Every field has a default, so a missing key leaves an empty string, 0, an empty
 * Course or an empty list rather than null. The times are kept as raw strings and are not parsed
 * here. The nested Course and Target types hold only the ids and titles they carry.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A quiz's (or test's) details: its timing, size and the course and exams it belongs to. */
@Keep
public class TestDetails {
    /**
     * An empty-string default means the getter returns "" rather than null when the key is absent.
     */
    @SerializedName("_id") private String id = "";
    @SerializedName("title") private String title = "";
    @SerializedName("isLive") private boolean live;
    /**
     * These four times stay as the server's strings; any comparison or formatting happens in code
     * that reads them.
     */
    @SerializedName("startTime") private String startTime = "";
    @SerializedName("endTime") private String endTime = "";
    @SerializedName("availFrom") private String availFrom = "";
    @SerializedName("availTill") private String availTill = "";
    /**
     * The numeric fields stay 0 when their keys are missing.
     */
    @SerializedName("totalMark") private double totalMark;
    @SerializedName("questionCount") private int questionCount;
    @SerializedName("duration") private long duration;
    @SerializedName("course") private Course course = new Course();
    /**
     * getTarget returns this list itself, so a caller that changes it changes this object.
     */
    @SerializedName("target") private List<Target> target = new ArrayList<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public boolean isLive() { return live; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getAvailFrom() { return availFrom; }
    public String getAvailTill() { return availTill; }
    public double getTotalMark() { return totalMark; }
    public int getQuestionCount() { return questionCount; }
    public long getDuration() { return duration; }
    public Course getCourse() { return course; }
    public List<Target> getTarget() { return target; }

    /** The course (test series) the quiz is part of. */
    @Keep
    public static class Course {
        @SerializedName("_id") private String id = "";

        public String getId() { return id; }
    }

    /** An exam the quiz is meant for. */
    @Keep
    public static class Target {
        /**
         * Both ids and titles default to "" when their keys are missing.
         */
        @SerializedName("_id") private String id = "";
        @SerializedName("title") private String title = "";

        public String getId() { return id; }
        public String getTitle() { return title; }
    }
}
