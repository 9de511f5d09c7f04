/*
 * Gson maps the server's profile JSON onto this class; the app also keeps the session token and
 * its expiry on it. _id and tbToken start as "" rather than null, but an explicit null in the JSON
 * still replaces them. The nested types hold the pass expiry strings and the notification
 * opt-outs.
 */
package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The student's profile as the server sends it, with the session token the app keeps on it. */
@Keep
public class Student {
    @SerializedName("_id") public String _id = "";
    @SerializedName("name") public String name;
    @SerializedName("email") public String email;
    @SerializedName("mobile") public String mobile;
    @SerializedName("mobileVerified") public String mobileVerified;
    @SerializedName("image") public String image;
    @SerializedName("preferredQuizLang") public String preferredQuizLang;
    @SerializedName("tests") public List<String> tests;
    @SerializedName("targets") public List<Object> targets;
    @SerializedName("goalSubsData") public List<GoalSubData> goalSubsData;
    @SerializedName("globalPassExpiry") public TBPassMeta globalPassExpiry;
    @SerializedName("talneVikExpiry") public TBPassMeta talneVikExpiry;
    @SerializedName("notificationStatus") public NotificationStatus notificationStatus;
    @SerializedName("forceSkipOnBoarding") public boolean forceSkipOnBoarding;
    @SerializedName("skipOnBoarding") public boolean skipOnBoarding;
    /**
     * Gson overwrites this "" only when the response has a tbToken key, so an empty string means
     * no token was received.
     */
    @SerializedName("tbToken") public String tbToken = "";
    @SerializedName("tokenExpiry") public long tokenExpiry;

    public Student() {
    }

    /** True when the student has chosen at least one target exam. */
    public boolean hasTargets() {
        // A null list and an empty list both count as having no target.
        return targets != null && !targets.isEmpty();
    }

    public void setSkipOnBoarding(boolean skipOnBoarding) {
        this.skipOnBoarding = skipOnBoarding;
    }

    /** A pass's expiry as kept on the student. */
    @Keep
    public static class TBPassMeta {
        @SerializedName("expiry") public String expiry;
    }

    /** Which kinds of notification the student turned off. */
    @Keep
    public static class NotificationStatus {
        /**
         * These are boxed Booleans, so a missing key stays null, which is not the same as false;
         * callers that unbox them must check for null first.
         */
        @SerializedName("hideWebEngagePushNotifications") public Boolean hideWebEngagePushNotifications;
        @SerializedName("hideWebEngageInAppNotifications") public Boolean hideWebEngageInAppNotifications;

        public Boolean getHideWebEngagePushNotifications() {
            return hideWebEngagePushNotifications;
        }

        public Boolean getHideWebEngageInAppNotifications() {
            return hideWebEngageInAppNotifications;
        }
    }
}
