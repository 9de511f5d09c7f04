/*
 * Mutable holder of what opens the lesson explore screen: course and module ids, descriptive
 * strings about where it was opened from, a saved state and three flags. Getters and setters read
 * or write the public fields and nothing else.
 */
package com.dornerio.tbapp.models.params;


/** What opens the lesson explore screen: the course and module, the card it came from and the course kind. */
public class LessonExploreActivityParams {
    public String courseId = "";
    public String moduleId = "";
    /**
     * Only courseId and moduleId start as ""; className through screen have no initializer and
     * read null until set.
     */
    public String className;
    public String category;
    public String examName;
    public String entityType;
    public String screen;
    /**
     * A boxed Boolean, so it has three states: null when never set, true or false; unboxing it
     * into a boolean while null throws NullPointerException.
     */
    public Boolean isSaved;
    /**
     * Primitive flags start false.
     */
    public boolean dalteVia;
    public boolean skillCourse;
    public boolean deeplink;

    public LessonExploreActivityParams() {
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Because the field is a boxed Boolean, the accessor is getIsSaved, which gives the bean
     * property name isSaved.
     */
    public Boolean getIsSaved() {
        return isSaved;
    }

    public void setIsSaved(Boolean isSaved) {
        this.isSaved = isSaved;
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
