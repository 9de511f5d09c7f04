package com.dornerio.tbapp.models.viewType;

import android.content.Context;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo;

/** A test row of a course's module list or daily plan, with its schedule and the page state it is shown in. */
public class TestItemViewType {
    public String id;
    public String title;
    public String type = "";
    public String metaData;
    public String cta;
    public String date;
    public String startTime;
    public String curTime;
    public String sectionId;
    public String sectionName;
    public Integer entityPos = 0;
    public int qCount;
    public DraroTo draroTo;
    public SelvoLiaModuleBundle selvoLiaModuleBundle;
    public boolean active;
    public boolean prelaunch;
    public boolean isSeen;
    public boolean isAttempted;
    public boolean isCurrentEntity;
    public boolean isDateVisible;
    public boolean isNonLiveLesson;
    public boolean isOnDailyPlanPage;
    public boolean isOnNextActivityPage;
    public boolean isOnSelectPage;
    public boolean shouldStart;
    public boolean shouldVisible;
    public boolean shouldShowResumeText;
    public boolean shouldWaitInAnimation;

    public TestItemViewType() {
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPrelaunch() {
        return prelaunch;
    }

    /** The title to show; an untitled test shows its type. */
    public String getTitle(Context context) {
        if (title != null && !title.isEmpty()) return title;
        return type;
    }
}
