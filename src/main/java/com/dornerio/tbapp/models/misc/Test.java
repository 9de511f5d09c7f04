package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.dornerio.tbapp.libs.AppUtils;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

/** A test or quiz as the lists and purchase screens know it. */
@Keep
public class Test {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("startDate") public String startDate;
    @SerializedName("endDate") public String endDate;
    @SerializedName("isFree") public boolean isFree;
    @SerializedName("isLiveTest") public boolean isLiveTest;
    @SerializedName("isSaved") public boolean isSaved;
    @SerializedName("specificExams") public TestSpecificExam[] specificExams;
    @SerializedName("resumable") public boolean resumable;
    @SerializedName("questionCount") public int questionCount;
    /** In milliseconds. */
    @SerializedName("duration") public long duration;
    @SerializedName("availTill") public String availTill;
    /** The student's attempt, when the test was attempted. */
    @SerializedName("attemptedTestDetails") public MyTests.TestDetails attemptedTestDetails;
    /** The list position the test was opened from (screen state, not from the server). */
    public transient int rvPosition;

    public Test() {
    }

    public int getTotalQuestions() {
        return questionCount;
    }

    public long getTestDuration() {
        return duration;
    }

    /** availTill as a date, or null when the test has none. */
    public Date getAvailTillDateObject() {
        return availTill == null || availTill.isEmpty() ? null : AppUtils.parseServerTime(availTill);
    }

    public MyTests.TestDetails getAttemptedTestDetails() {
        return attemptedTestDetails;
    }
}
