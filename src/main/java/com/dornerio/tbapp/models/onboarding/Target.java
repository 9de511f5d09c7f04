package com.dornerio.tbapp.models.onboarding;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** An exam the student can pick in onboarding, with its groups and how many students prepare for it. */
@Keep
public class Target {
    @SerializedName("_id") public String id;
    @SerializedName("properties") public Properties properties = new Properties();
    @SerializedName("stats") public Stats stats;
    @SerializedName("isEnrolled") public boolean isEnrolled;
    @SerializedName("studentImages") public List<String> studentImages;
    public boolean isSelected;
    /** Set by the onboarding lists: the group it is listed under, the category screen's group, and whether it ends a search result. */
    public String targetCategory;
    public String selectedSupergroup;
    public boolean last;

    public Target() {
    }

    public void setEnrolled(boolean enrolled) {
        isEnrolled = enrolled;
    }

    @Keep
    public static class Properties {
        @SerializedName("title") public String title;
        @SerializedName("logo") public String logo;
        @SerializedName("stateTags") public ArrayList<GroupTag> stateTags;
        @SerializedName("superGroupInfo") public ArrayList<GroupTag> superGroupInfo = new ArrayList<>();
    }

    /** A group or state the exam belongs to; state marks the state ones. */
    @Keep
    public static class GroupTag {
        @SerializedName("_id") public String _id;
        @SerializedName("title") public String title;
        @SerializedName("isPrimary") public Boolean isPrimary;
        public boolean state;
    }

    @Keep
    public static class Stats {
        @SerializedName("studentCount") public int studentCount;
    }
}
