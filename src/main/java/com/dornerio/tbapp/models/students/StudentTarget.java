/*
 * Gson fills the public fields from one target's JSON, and a caller then runs setCustomProperties
 * to derive the course name from the group list when the server left it blank. The nested classes
 * model the count block and each group entry.
 */
package com.dornerio.tbapp.models.students;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** An exam the student targets, with its course, counts and the groups it belongs to. */
@Keep
public class StudentTarget {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("courseName") public String courseName;
    @SerializedName("logo") public String logo;
    @SerializedName("isEnrolled") public boolean isEnrolled;
    @SerializedName("studentCount") public Integer studentCount;
    @SerializedName("studentPreparing") public Integer studentPreparing;
    @SerializedName("studentImages") public List<String> studentImages;
    @SerializedName("entityCount") public EntityCount entityCount;
    @SerializedName("superGroupInfo") public List<GroupInfo> superGroupInfo;
    @SerializedName("stateInfo") public List<GroupInfo> stateInfo;

    public StudentTarget() {
    }

    /** Fills the course name from the exam's main group when the server sent none. */
    public void setCustomProperties() {
        // The fallback runs only when the name is null or empty and the group list has at least
        // one entry; a name the server sent is kept unchanged.
        if ((courseName == null || courseName.isEmpty()) && superGroupInfo != null && !superGroupInfo.isEmpty()) {
            GroupInfo mainGroup = superGroupInfo.get(0);
            for (GroupInfo group : superGroupInfo) {
                // A null group or a null isPrimary counts as not primary, so [A, B(primary)] gives
                // B's title while [A, B] keeps A's.
                if (group != null && Boolean.TRUE.equals(group.isPrimary)) {
                    mainGroup = group;
                    break;
                }
            }
            courseName = mainGroup.title;
        }
    }

    @Keep
    public static class EntityCount {
        @SerializedName("allPYPCategoriesTestCount") public int allPYPCategoriesTestCount;
    }

    @Keep
    public static class GroupInfo {
        @SerializedName("_id") public String _id;
        @SerializedName("isPrimary") public Boolean isPrimary;
        @SerializedName("title") public String title;
    }
}
