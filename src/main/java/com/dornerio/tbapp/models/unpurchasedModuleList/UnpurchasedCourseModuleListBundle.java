/*
 * A Serializable bundle of the values a module row passes on: course and module ids, name and
 * type, click tag, purchase type, reminder message and flag, demo and availability flags, and
 * assignment state. Every field is public, so writing a field directly and calling its setter have
 * the same effect; the assignment fields have getters only.
 */
package com.dornerio.tbapp.models.unpurchasedModuleList;

import java.io.Serializable;

/** What a module row of an unpurchased course opens: the course and module, the click tag and how the course can be bought. */
public class UnpurchasedCourseModuleListBundle implements Serializable {
    /**
     * courseId, moduleType, finallyExpiredDate and assignmentStatus start as ""; every other
     * String field starts null, and the booleans start false.
     */
    public String courseId = "";
    public String secondCourseId;
    public String moduleId;
    public String moduleName;
    public String moduleType = "";
    public String clickTag;
    public String purchaseType;
    public String ctaFl;
    public String setReminderRemindMessage;
    public boolean setReminderClicked;
    public boolean demo;
    public boolean isModuleAvailable;
    /** An assignment row: whether it is open, past its deadline or finally closed, and its state. */
    public boolean active;
    /**
     * No setter exists for expired, finallyExpired, finallyExpiredDate or assignmentStatus, nor
     * for active, so they are set through the public fields.
     */
    public boolean expired;
    public boolean finallyExpired;
    public String finallyExpiredDate = "";
    public String assignmentStatus = "";

    /**
     * With no serialVersionUID declared, Java serialization computes one from the class's declared
     * members, so a serialized copy reads back only into a class with the same members.
     */
    public UnpurchasedCourseModuleListBundle() {
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFinallyExpired() {
        return finallyExpired;
    }

    public String getFinallyExpiredDate() {
        return finallyExpiredDate;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSecondCourseId() {
        return secondCourseId;
    }

    public void setSecondCourseId(String secondCourseId) {
        this.secondCourseId = secondCourseId;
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

    /**
     * Accepts null too, replacing the "" default.
     */
    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getClickTag() {
        return clickTag;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getCtaFl() {
        return ctaFl;
    }

    public void setCtaFl(String ctaFl) {
        this.ctaFl = ctaFl;
    }

    public String getSetReminderRemindMessage() {
        return setReminderRemindMessage;
    }

    public void setSetReminderRemindMessage(String setReminderRemindMessage) {
        this.setReminderRemindMessage = setReminderRemindMessage;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    /**
     * Reads the same field as getModuleAvailable, so the two getters always agree.
     */
    public boolean isModuleAvailable() {
        return isModuleAvailable;
    }

    /**
     * The parameter shadows the field, hence this.
     */
    public void setModuleAvailable(boolean isModuleAvailable) {
        this.isModuleAvailable = isModuleAvailable;
    }

    /** The row's set-reminder button was tapped (not the row itself). */
    public boolean isSetReminderClicked() {
        return setReminderClicked;
    }

    public void setSetReminderClicked(boolean setReminderClicked) {
        this.setReminderClicked = setReminderClicked;
    }

    /** The module lists set the availability under this name. */
    public boolean getModuleAvailable() {
        return isModuleAvailable;
    }
}
