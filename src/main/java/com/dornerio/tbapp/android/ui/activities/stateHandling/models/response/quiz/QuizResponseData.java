/*
 * Holds a quiz's overview as parsed by Gson, with the "test" and "submission" objects read into
 * testDetails and submission. The transient fields are left out by Gson in both directions, so
 * after parsing they are false, 0 or null. They only hold what callers later store through the
 * setters, so any code reading them must run after the code that fills them in.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz's overview: its details and the user's submission from the server, and the state flags,
 * call to action and date text the quiz screen works out from them.
 */
@Keep
public class QuizResponseData {
    /**
     * The default object is kept when the key is missing from the JSON, so the getter then returns
     * an empty TestDetails.
     */
    @SerializedName("test")
    private TestDetails testDetails = new TestDetails();
    @SerializedName("submission")
    private Submission submission = new Submission();

    /**
     * Gson ignores transient fields by default, so none of these are ever read from or written to
     * JSON.
     */
    private transient boolean quizAvailable;
    private transient boolean quizStarted;
    private transient boolean quizEnded;
    private transient boolean quizRegistered;
    private transient boolean quizExpired;
    private transient boolean resultOut;
    /**
     * 0 until setCta is called; no values are defined here.
     */
    private transient int cta;
    /**
     * null until setDateToShow is called.
     */
    private transient String dateToShow;

    public TestDetails getTestDetails() { return testDetails; }
    public Submission getSubmission() { return submission; }

    public boolean isQuizAvailable() { return quizAvailable; }
    public void setQuizAvailable(boolean value) { quizAvailable = value; }
    public boolean isQuizStarted() { return quizStarted; }
    public void setQuizStarted(boolean value) { quizStarted = value; }
    public boolean isQuizEnded() { return quizEnded; }
    public void setQuizEnded(boolean value) { quizEnded = value; }
    public boolean isQuizRegistered() { return quizRegistered; }
    public void setQuizRegistered(boolean value) { quizRegistered = value; }
    public boolean isQuizExpired() { return quizExpired; }
    public void setQuizExpired(boolean value) { quizExpired = value; }
    public boolean isResultOut() { return resultOut; }
    public void setResultOut(boolean value) { resultOut = value; }
    public int getCta() { return cta; }
    public void setCta(int value) { cta = value; }
    public String getDateToShow() { return dateToShow; }
    public void setDateToShow(String value) { dateToShow = value; }

    /** The user's attempt of the quiz. */
    @Keep
    public static class Submission {
        /**
         * false when the key is missing, since the field keeps the Java default.
         */
        @SerializedName("isAttempted")
        private boolean attempted;

        public boolean isAttempted() { return attempted; }
    }
}
