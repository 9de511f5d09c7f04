/*
 * Mutable holder of what starts a quiz attempt of a course module: course, module and section ids
 * and names, the screen it came from, two popup data objects and three flags. Fields are public
 * and the getters and setters only read or write them, so values set either way are the same
 * state.
 */
package com.dornerio.tbapp.models.params;

import com.dornerio.tbapp.models.tests.PreventStartTestPopupData;

/** What opens a quiz attempt of a course module. */
public class DailyQuizAttemptActivityParams {
    public String courseId = "";
    /**
     * tempCourseId starts as "" like courseId and is kept apart from it; setting one leaves the
     * other unchanged.
     */
    public String tempCourseId = "";
    /**
     * secondCourseId has no initializer, so it reads null until set, while the other String fields
     * read "".
     */
    public String secondCourseId;
    public String courseName = "";
    public String moduleId = "";
    public String sectionId = "";
    public String sectionName = "";
    public String screenName = "";
    public String instanceFrom = "";
    /**
     * Both popup fields start null; a reader must check for null before use, since nothing in this
     * class fills them.
     */
    public PreventStartTestPopupData preventStartTestPopupData;
    /**
     * This is a separate reference from preventStartTestPopupData; setting one does not touch the
     * other, and both may hold the same object.
     */
    public PreventStartTestPopupData preventStartTestPopupDataForReattempt;
    /**
     * Flags are primitives defaulting to false.
     */
    public boolean demo;
    public boolean fromPremiumCourse;
    public boolean moduleAvailable;

    public DailyQuizAttemptActivityParams() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTempCourseId() {
        return tempCourseId;
    }

    public void setTempCourseId(String tempCourseId) {
        this.tempCourseId = tempCourseId;
    }

    public String getSecondCourseId() {
        return secondCourseId;
    }

    public void setSecondCourseId(String secondCourseId) {
        this.secondCourseId = secondCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getInstanceFrom() {
        return instanceFrom;
    }

    public void setInstanceFrom(String instanceFrom) {
        this.instanceFrom = instanceFrom;
    }

    public PreventStartTestPopupData getPreventStartTestPopupData() {
        return preventStartTestPopupData;
    }

    /**
     * Stores the reference itself, so later changes made to that object are seen through this
     * params object.
     */
    public void setPreventStartTestPopupData(PreventStartTestPopupData preventStartTestPopupData) {
        this.preventStartTestPopupData = preventStartTestPopupData;
    }

    public PreventStartTestPopupData getPreventStartTestPopupDataForReattempt() {
        return preventStartTestPopupDataForReattempt;
    }

    public void setPreventStartTestPopupDataForReattempt(PreventStartTestPopupData preventStartTestPopupDataForReattempt) {
        this.preventStartTestPopupDataForReattempt = preventStartTestPopupDataForReattempt;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public boolean isFromPremiumCourse() {
        return fromPremiumCourse;
    }

    public void setFromPremiumCourse(boolean fromPremiumCourse) {
        this.fromPremiumCourse = fromPremiumCourse;
    }

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }
}
