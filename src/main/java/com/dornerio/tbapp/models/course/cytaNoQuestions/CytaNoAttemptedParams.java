/*
 * Mutable holder of five strings, each with a public field and a plain getter and setter pair.
 * Nothing validates or copies the values.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions;

/** What opens an already attempted practice of a course: the course and module, and the section and course names shown. */
public class CytaNoAttemptedParams {
    /**
     * moduleId and courseId start as empty strings, not null. The fields are public, so writes may
     * bypass the setters.
     */
    public String moduleId = "";
    public String courseId = "";
    /**
     * sectionId, sectionName and courseName start null and stay so until set.
     */
    public String sectionId;
    public String sectionName;
    public String courseName;

    /**
     * Leaves every field at its initial value; fill it through the setters or the fields.
     */
    public CytaNoAttemptedParams() {
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
