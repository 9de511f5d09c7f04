/*
 * Gson fills this video record from server JSON, and further fields hold values set in code:
 * durationToShow and youtubeUrl are derived by the two setters, and searchId, searchPage,
 * isLastItem and index carry list and search context. Nested Course, Tag and Target hold the
 * video's courses, topic tags and target exams.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor;
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A video of an exam's video lists and search results, with its schedule, media, tags and view count. */
@Keep
public class Entity {
    @SerializedName("_id") public String id;
    @SerializedName("videoId") public String videoId;
    @SerializedName("name") public String name;
    @SerializedName("description") public String description;
    @SerializedName("type") public String type;
    @SerializedName("url") public String url;
    @SerializedName("youtubeUrl") public String youtubeUrl;
    @SerializedName("m3u8") public String m3u8;
    @SerializedName("hostingMedium") public String hostingMedium;
    /**
     * The JSON key isInClass is read into className, as a String.
     */
    @SerializedName("isInClass") public String className;
    @SerializedName("createdOn") public String createdOn;
    @SerializedName("updatedOn") public String updatedOn;
    @SerializedName("availableFrom") public String availableFrom;
    @SerializedName("servesOn") public String servesOn;
    @SerializedName("startTime") public String startTime;
    /**
     * The JSON key availableTill is read into endTime.
     */
    @SerializedName("availableTill") public String endTime;
    @SerializedName("curTime") public String curTime;
    @SerializedName("note") public String note;
    @SerializedName("state") public String state;
    /**
     * embedDisqus lands in embedChat, a field separate from isEmbedChat below.
     */
    @SerializedName("embedDisqus") public Boolean embedChat;
    @SerializedName("isEmbedChat") public Boolean isEmbedChat;
    @SerializedName("hasChatReplay") public Boolean isHasChatReplay;
    @SerializedName("isLiveNow") public Boolean isLiveNow;
    /**
     * Primitive, so a missing key leaves false rather than null.
     */
    @SerializedName("availableForDownload") public boolean availableForDownload;
    /**
     * Boxed Long, so duration may be null; setDurationToShow handles that case.
     */
    @SerializedName("duration") public Long duration;
    public String durationToShow;

    /** Sets durationToShow from duration, as the video lists show it. */
    public void setDurationToShow() {
        // A null duration gives an empty string; otherwise the raw number as text, e.g. 125
        // becomes "125".
        durationToShow = duration == null ? "" : duration.toString();
    }

    /** Sets youtubeUrl to the watch URL of videoId. */
    public void setYoutubeUrl() {
        // Overwrites any youtubeUrl read from JSON with one built from videoId.
        youtubeUrl = com.dornerio.tbapp.network.NetworkUtils.getYoutubeUrl(videoId);
    }
    /**
     * Primitive long, so a missing key leaves 0.
     */
    @SerializedName("watchProgress") public long watchProgress;
    @SerializedName("aspectRatio") public AspectRatio aspectRatio;
    @SerializedName("learningType") public LearningType learningType;
    /**
     * A missing statistics key keeps this default, since Gson builds the object through the
     * no-argument constructor.
     */
    @SerializedName("statistics") public Statistics statistics = new Statistics();
    @SerializedName("languages") public List<String> languages;
    @SerializedName("courses") public List<Course> courses;
    @SerializedName("instructors") public List<Instructor> instructors;
    /**
     * A list of lists: each inner list is one group of resource URLs.
     */
    @SerializedName("resourceUrls") public List<List<ResourceUrl>> resourceUrls;
    @SerializedName("tags") public List<Tag> tags;
    @SerializedName("targets") public List<Target> targets;
    /**
     * These four, like durationToShow, have no SerializedName, yet Gson still maps them by field
     * name; they carry list and search context.
     */
    public String searchId;
    public String searchPage;
    public boolean isLastItem;
    public int index;

    /**
     * Gson uses this no-argument constructor, so field initializers such as statistics run.
     */
    public Entity() {
    }

    /** A course the video belongs to. */
    @Keep
    public static class Course {
        @SerializedName("_id") public String id;
        @SerializedName("name") public String name;
    }

    /** A topic the video is tagged with. */
    @Keep
    public static class Tag {
        /**
         * Tag reads the key id, while Course and Target read _id.
         */
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
    }

    /** An exam the video is meant for. */
    @Keep
    public static class Target {
        @SerializedName("_id") public String id;
        @SerializedName("title") public String title;
    }
}
