/*
 * Mutable holder of the course, module and section details and the flags that open the analysis of
 * a course module's quiz. Callers set the public fields directly or through the matching getters
 * and setters, which only read or write those fields and do no checks.
 */
package com.dornerio.tbapp.models.params;


/** What opens the analysis of a quiz of a course module. */
public class DailyQuizAnalysisActivityParams {
    public String courseId = "";
    /**
     * Unlike courseId, secondCourseId has no initializer, so it is null until set; readers must
     * handle null here, while courseId reads "" when unset.
     */
    public String secondCourseId;
    public String courseName = "";
    public String moduleId = "";
    public String moduleName = "";
    public String sectionId = "";
    public String sectionName = "";
    /**
     * screenName and instanceFrom also default to ""; each setter stores whatever it is given,
     * null included, so the empty default holds only while no setter has run.
     */
    public String screenName = "";
    public String instanceFrom = "";
    /**
     * Primitive flags start false and cannot be null, unlike the String fields.
     */
    public boolean demo;
    public boolean fromPremiumCourse;
    public boolean moduleAvailable;

    public DailyQuizAnalysisActivityParams() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSecondCourseId() {
        return secondCourseId;
    }

    /**
     * Stores the value as given; passing null keeps the field in its default state.
     */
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

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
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
