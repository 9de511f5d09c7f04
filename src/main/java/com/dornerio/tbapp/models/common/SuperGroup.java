package com.dornerio.tbapp.models.common;

import androidx.annotation.Keep;

import java.util.List;

/** An exam group of a target family, with its targets and whether the student is enrolled in each. */
@Keep
public class SuperGroup {
    public String _id;
    public String title;
    public List<Target> targets;
    private boolean isEnrolled;

    public boolean isEnrolled() {
        return isEnrolled;
    }

}
