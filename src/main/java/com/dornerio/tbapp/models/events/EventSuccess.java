/*
 * A bus event that names which action finished by one TYPE value, so one event class serves many
 * listeners that each check the type.
 */
package com.dornerio.tbapp.models.events;


/** Posted on the bus when an action completes; type tells which. */
public class EventSuccess {
    public TYPE type;

    /**
     * Leaves type null, so getType returns null for events built this way.
     */
    public EventSuccess() {
    }

    public EventSuccess(TYPE type) {
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }

    public enum TYPE {
        CANNOT_GET_REFERRALS,
        DELETED_BLOG_POST,
        SAVED_BLOG_POST,
        COURSE_EXAM_PAGE,
        EDITNUMBERDONE,
        EXAM_SCREEN_PAGE,
        EXPLORE_EXAM_PAGE,
        FORGOTPASSWORD,
        FORGOTPASSWORD_DONE,
        FORGOTPASSWORD_VERIFIED,
        GET_OTP_FAIL,
        ONBOARDING_PAGE,
        PAYMENT_COMPLETED,
        PAYMENT_COMPLETED_COURSE_PASS,
        PAYMENT_COMPLETED_FREE,
        PROFILE_UPDATED,
        SIGNUPVERIFY,
        WRONG_OTP_ENTERED
    }
}
