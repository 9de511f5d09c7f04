/*
 * Holds one row of an unpurchased course's module list: ids, titles and images, schedule strings,
 * teacher and subject, marks, time and question counts, progress counts, state flags, attachments
 * and the two bundles a row can open with. Every field is public, and many also have a getter and
 * setter pair that store and return the value as is, with no checks or conversion. The row classes
 * in this package that extend it (lessons, live classes, quizzes, notes and others) add no
 * members, so the subclass alone tells which kind of row an instance is.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

/** Base of the module rows of an unpurchased course (lessons, live classes, videos, tests): schedule, teacher, subject and counts. */
public class UnpurchasedModuleItemViewType {
    public String id;
    public String type;
    public String title;
    public String moduleTitle;
    public String thumbnail;
    public String bgImage;
    public String cta;
    /**
     * Starts as an empty string, as do instructorImage, subjectName, rescheduledInfo and tag; the
     * other String fields start as null until set.
     */
    public String date = "";
    public String prevDate;
    public String startTime;
    public String endTime;
    public String curTime;
    public String instructoName;
    public String instructorImage = "";
    public String subjectId;
    public String subjectName = "";
    public String rescheduledInfo = "";
    /**
     * The numeric fields start at 0 until set; maxMarks and totalTime are long, the three counts
     * below are int.
     */
    public long maxMarks;
    public long totalTime;
    public int totalQuestions;
    /**
     * These are two independent counts; nothing here checks that modulesCompleted stays at or
     * under modulesCount.
     */
    public int modulesCount;
    public int modulesCompleted;
    public boolean active;
    /**
     * registered is the field behind isRegistered() and setRegistered(); the public field
     * isRegistered further down is separate and has no accessor.
     */
    public boolean registered;
    /**
     * isSeen is the field behind isSeen() and setSeen(); seen further down is a separate field
     * with no accessor, so setting one leaves the other unchanged.
     */
    public boolean isSeen;
    /**
     * A boxed Boolean, null until set; a caller that unboxes the value of getIsLiveCurrently()
     * gets a NullPointerException while it is null.
     */
    public Boolean isLiveCurrently;
    public boolean isCurrentEntity;
    public boolean dateVisible;
    public String tag = "";
    public String metaData;
    public String moduleThumbnail;
    public String newStartTime;
    /**
     * Both attachment fields are typed Object and start as null; allAttachments gets no empty list
     * by default.
     */
    public Object attachmentToShow;
    public java.util.List<Object> allAttachments;
    public int entityCount;
    public boolean seen;
    public boolean isRegistered;
    public boolean isLesson;
    public boolean forNextActivity;
    public boolean isClassRescheduled;
    /**
     * Typed UnpurchasedCourseModuleListBundle, unlike the SelvoLiaModuleBundle of the next field;
     * getSelvoLiaModuleBundle returns this one.
     */
    public UnpurchasedCourseModuleListBundle selvoLiaModuleBundle;
    public SelvoLiaModuleBundle todayLiveClasspurchasedCourseModuleBundle;

    /**
     * Leaves every field at its declared default; values come in afterwards through the setters or
     * the public fields.
     */
    public UnpurchasedModuleItemViewType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public String getDate() {
        return date;
    }

    /**
     * Accepts null too, replacing the empty-string default, so a later getDate() then returns
     * null.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getPrevDate() {
        return prevDate;
    }

    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public String getInstructoName() {
        return instructoName;
    }

    public void setInstructoName(String instructoName) {
        this.instructoName = instructoName;
    }

    public String getInstructorImage() {
        return instructorImage;
    }

    public void setInstructorImage(String instructorImage) {
        this.instructorImage = instructorImage;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Like setDate, this can replace the empty-string default with null.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getRescheduledInfo() {
        return rescheduledInfo;
    }

    public void setRescheduledInfo(String rescheduledInfo) {
        this.rescheduledInfo = rescheduledInfo;
    }

    public long getMaxMarks() {
        return maxMarks;
    }

    public void setMaxMarks(long maxMarks) {
        this.maxMarks = maxMarks;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public int getModulesCount() {
        return modulesCount;
    }

    public void setModulesCount(int modulesCount) {
        this.modulesCount = modulesCount;
    }

    public int getModulesCompleted() {
        return modulesCompleted;
    }

    public void setModulesCompleted(int modulesCompleted) {
        this.modulesCompleted = modulesCompleted;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Reads registered, not the public field isRegistered.
     */
    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isSeen() {
        return isSeen;
    }

    /**
     * Writes isSeen only; the seen field is left untouched.
     */
    public void setSeen(boolean isSeen) {
        this.isSeen = isSeen;
    }

    public Boolean getIsLiveCurrently() {
        return isLiveCurrently;
    }

    /**
     * Accepts null, the same as the field's starting value.
     */
    public void setIsLiveCurrently(Boolean isLiveCurrently) {
        this.isLiveCurrently = isLiveCurrently;
    }

    public boolean isCurrentEntity() {
        return isCurrentEntity;
    }

    public void setCurrentEntity(boolean isCurrentEntity) {
        this.isCurrentEntity = isCurrentEntity;
    }

    public boolean isDateVisible() {
        return dateVisible;
    }

    public void setDateVisible(boolean dateVisible) {
        this.dateVisible = dateVisible;
    }

    /**
     * Returns the unpurchased-course bundle stored in selvoLiaModuleBundle, or null if none was
     * set.
     */
    public UnpurchasedCourseModuleListBundle getSelvoLiaModuleBundle() {
        return selvoLiaModuleBundle;
    }

    public void setSelvoLiaModuleBundle(UnpurchasedCourseModuleListBundle selvoLiaModuleBundle) {
        this.selvoLiaModuleBundle = selvoLiaModuleBundle;
    }

    public SelvoLiaModuleBundle getTodayLiveClasspurchasedCourseModuleBundle() {
        return todayLiveClasspurchasedCourseModuleBundle;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setTodayLiveClasspurchasedCourseModuleBundle(SelvoLiaModuleBundle todayLiveClasspurchasedCourseModuleBundle) {
        this.todayLiveClasspurchasedCourseModuleBundle = todayLiveClasspurchasedCourseModuleBundle;
    }
}
