package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * What the student has of a course's products: the ids of the bundles they own, their attempts by
 * test id, and their application numbers by exam.
 */
@Keep
public class MyTests {
    @SerializedName("products") public String[] products;
    @SerializedName("tests") public HashMap<String, TestDetails> tests;
    @SerializedName("applicationNumbers") public HashMap<String, ApplicationNumberInfo> applicationNumbers;

    public MyTests() {
    }

    /** The student's attempt of one test: correct answers and time taken (seconds). */
    @Keep
    public static class TestDetails {
        @SerializedName("correctQuestions") public int correctQuestions;
        @SerializedName("time") public long time;
    }

    /** The application (roll) number the student gave for an exam. */
    @Keep
    public static class ApplicationNumberInfo {
        @SerializedName("applicationNumber") public String applicationNumber;
        @SerializedName("specificExam") public String specificExam;
    }
}
