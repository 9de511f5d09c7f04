/*
 * Mutable holder of the ids and flags that open a course lesson's video screen, filled field by
 * field before launch. Fields are public and also have bean getters and setters that read and
 * write those same fields directly, so either route gives the same value.
 */
package com.dornerio.tbapp.models.params;


/** What opens the video screen of a course lesson. */
public class CourseVideoActivityParams {
    /**
     * The four ids and parentType start as empty strings, so an unset one reads as "" rather than
     * null; a setter can still store null.
     */
    public String courseId = "";
    public String moduleId = "";
    public String sectionId = "";
    public String lessonId = "";
    public String parentType = "";
    /**
     * The flags start false and change only through their setters or direct assignment.
     */
    public boolean dalteVia;
    public boolean skillCourse;
    public boolean deeplink;
    /** Opened from a search result. */
    public boolean fromSearch;

    public CourseVideoActivityParams() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public boolean isDalteVia() {
        return dalteVia;
    }

    public void setDalteVia(boolean dalteVia) {
        this.dalteVia = dalteVia;
    }

    public boolean isSkillCourse() {
        return skillCourse;
    }

    public void setSkillCourse(boolean skillCourse) {
        this.skillCourse = skillCourse;
    }

    public boolean isDeeplink() {
        return deeplink;
    }

    public void setDeeplink(boolean deeplink) {
        this.deeplink = deeplink;
    }
}
