/*
 * Mutable holder of what opens a course module's videos: course, module and section ids and names,
 * module and class type, class progress and seven flags. Getters and setters only read or write
 * the matching public field, so direct assignment and setter calls change the same state.
 */
package com.dornerio.tbapp.models.params;

import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress;

/** What opens the videos of a course module. */
public class IxbeVexVideosActivityParams {
    public String courseId = "";
    public String courseName = "";
    public String moduleId = "";
    public String moduleName = "";
    /**
     * moduleType and classType default to "" like the ids, so an unset type reads as empty rather
     * than null.
     */
    public String moduleType = "";
    public String sectionId = "";
    public String sectionName = "";
    public String classType = "";
    /**
     * classProgress has no initializer and is null until set; it is the only field here that is
     * null without a setter storing null.
     */
    public ClassProgress classProgress;
    /**
     * The seven flags are primitives and start false.
     */
    public boolean dalteVia;
    /**
     * Spelled deepLink with accessors isDeepLink and setDeepLink, while CourseVideoActivityParams
     * and LessonExploreActivityParams use deeplink and isDeeplink, so copying this flag between
     * them is done by hand.
     */
    public boolean deepLink;
    public boolean demo;
    public boolean enrolledCourse;
    public boolean paidCourse;
    public boolean skillCourse;
    public boolean moduleAvailable;

    public IxbeVexVideosActivityParams() {
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Stores null too, which replaces the "" default.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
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

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public ClassProgress getClassProgress() {
        return classProgress;
    }

    /**
     * Stores the reference as given, so later changes to that ClassProgress object show through
     * this params object.
     */
    public void setClassProgress(ClassProgress classProgress) {
        this.classProgress = classProgress;
    }

    public boolean isDalteVia() {
        return dalteVia;
    }

    public void setDalteVia(boolean dalteVia) {
        this.dalteVia = dalteVia;
    }

    public boolean isDeepLink() {
        return deepLink;
    }

    public void setDeepLink(boolean deepLink) {
        this.deepLink = deepLink;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public boolean isEnrolledCourse() {
        return enrolledCourse;
    }

    public void setEnrolledCourse(boolean enrolledCourse) {
        this.enrolledCourse = enrolledCourse;
    }

    public boolean isPaidCourse() {
        return paidCourse;
    }

    public void setPaidCourse(boolean paidCourse) {
        this.paidCourse = paidCourse;
    }

    public boolean isSkillCourse() {
        return skillCourse;
    }

    public void setSkillCourse(boolean skillCourse) {
        this.skillCourse = skillCourse;
    }

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }
}
