package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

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

    public Test() {
    }
}
