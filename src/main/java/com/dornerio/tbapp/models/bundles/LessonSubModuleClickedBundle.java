package com.dornerio.tbapp.models.bundles;


/** Posted when a module inside a lesson is clicked: the course, lesson and module, and the course kind. */
public class LessonSubModuleClickedBundle {
    public String courseId = "";
    public String courseName;
    public String lessonId;
    public String moduleId;
    public String moduleType = "";
    public boolean isAttempted;
    public boolean isSkillCourse;
    public boolean isSuper;

    public LessonSubModuleClickedBundle() {
    }
}
