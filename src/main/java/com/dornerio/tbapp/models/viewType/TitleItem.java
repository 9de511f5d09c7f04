package com.dornerio.tbapp.models.viewType;

import android.content.Context;

/** A title row of a list, given as text or as a string resource, with the kind of list it heads. */
public class TitleItem {
    public String title;
    public int titleInt;
    public boolean forSkillCourse;
    public boolean forLiveClass;
    public boolean forJoinLiveClass;

    public TitleItem() {
    }

    public String getTitle() {
        return title;
    }

    /** The title text, else the title resource. */
    public String getTitleString(Context context) {
        if (title != null) return title;
        return titleInt != 0 ? context.getString(titleInt) : "";
    }

    public boolean isForSkillCourse() {
        return forSkillCourse;
    }

    public boolean isForLiveClass() {
        return forLiveClass;
    }

    public boolean isForJoinLiveClass() {
        return forJoinLiveClass;
    }
}
