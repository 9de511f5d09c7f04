/*
 * Mutable holder of what opens a course module's notes: course, module, section and parent ids and
 * names, goal id and title, the source screen, class progress and six flags. Each getter and
 * setter reads or writes one public field and nothing else, so the order in which fields are set
 * does not matter.
 */
package com.dornerio.tbapp.models.params;

import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress;

/** What opens the notes of a course module: the course, section and module, and how the course was bought. */
public class IxbeVexNotesActivityParams {
    public String courseId = "";
    public String courseName = "";
    public String moduleId = "";
    public String moduleName = "";
    public String sectionId = "";
    public String sectionName = "";
    /**
     * parentId, parentType, goalId and goalTitle default to "" like the ids above, so an unset
     * goal reads as an empty string.
     */
    public String parentId = "";
    public String parentType = "";
    public String goalId = "";
    public String goalTitle = "";
    /**
     * screen and classProgress have no initializer and stay null until set, unlike the String
     * fields before them.
     */
    public String screen;
    public ClassProgress classProgress;
    /**
     * All six flags are primitives starting false.
     */
    public boolean demo;
    public boolean enrolledCourse;
    public boolean fromLesson;
    public boolean moduleAvailable;
    public boolean paidCourse;
    /**
     * The field is named isSuper while its accessors are isSuper() and setSuper, so Java Beans
     * introspection reports a property named super; code that matches by field name sees isSuper
     * instead.
     */
    public boolean isSuper;

    public IxbeVexNotesActivityParams() {
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Accepts null; the "" default only holds until a setter stores something else.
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public ClassProgress getClassProgress() {
        return classProgress;
    }

    /**
     * Stores the given ClassProgress reference as is, so later changes to that object show through
     * getClassProgress.
     */
    public void setClassProgress(ClassProgress classProgress) {
        this.classProgress = classProgress;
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

    public boolean isFromLesson() {
        return fromLesson;
    }

    public void setFromLesson(boolean fromLesson) {
        this.fromLesson = fromLesson;
    }

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }

    public boolean isPaidCourse() {
        return paidCourse;
    }

    public void setPaidCourse(boolean paidCourse) {
        this.paidCourse = paidCourse;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        // The parameter shadows the field, so this.isSuper is needed to write the field rather
        // than reassign the parameter.
        this.isSuper = isSuper;
    }
}
