/*
 * Wraps the WebEngage SDK behind static methods. initWebEngage configures the push channel and
 * reporting strategy and registers the callback objects; login and setter methods update the
 * WebEngage user profile; tracking methods send events, screens and activity start and stop. The
 * user and analytics handles are static, and most methods fetch them lazily from WebEngage.get().
 * setBirthDate, setPushOptIn, setEmail and setPhoneNumber use user directly, so a fetching method
 * such as loginUser must have run first. Incoming pushes are restyled from stored sound, vibration
 * and package settings before display.
 */
package com.dornerio.tbapp.analytics;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.goal.state.AppPrefs;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dornerio.tbapp.libs.AppUtils;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.PushChannelConfiguration;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageConfig;
import com.webengage.sdk.android.actions.database.ReportingStrategy;
import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.HashMap;

class WebEngageAnalytics {


    private static AnalyticsTracker.Provider defaultChannel = AnalyticsTracker.Provider.WEB_ENGAGE;
    /**
     * Cached WebEngage user; loginUser always replaces it, while other methods fetch it only when
     * it is still null.
     */
    static User user;
    static Analytics analytics;

    /**
     * Last screen sent by trackScreen; it starts empty, which trackScreen never sends, so the
     * first non-empty name always passes.
     */
    static String currentScreen = "";

    /**
     * The callback fields keep the objects handed to WebEngage so the unregister methods can pass
     * the same instances; each create call overwrites its field.
     */
    private static PushNotificationCallbacks pushCallbacks;
    public static InAppNotificationCallbacks inAppCallbacks;


    public static void setUserAttributes(HashMap<String, Object> userAttributes) {
        if (user == null) {
            user = WebEngage.get().user();
        }
        user.setAttributes(userAttributes);
    }

    /**
     * No null check: this is reached only through setUserAttribute, which has already fetched
     * user.
     */
    private static void setBooleanAttribute(String key, Boolean value){
        user.setAttribute(key, value);
    }
    /**
     * Accepts only String and Boolean values; an Integer throws IllegalArgumentException, and so
     * does null, since instanceof is false for null.
     */
    public static void setUserAttribute(String key, Object value) {
        if (user == null) {
            user = WebEngage.get().user();
        }

        if (value instanceof String) {
            setStringAttribute(key, (String) value);
        } else if (value instanceof Boolean) {

            setBooleanAttribute(key, (Boolean) value);
        } else {
            throw new IllegalArgumentException("Attribute value only support only String And Boolean");
        }


    }

    private static void setStringAttribute(String key, String value){
        user.setAttribute(key, value);
    }

    /**
     * Expects the stored value as three '/'-separated numbers, day then month then year, and
     * passes them to WebEngage in year, month, day order. A value with any other part count is
     * skipped, and a non-numeric part throws NumberFormatException from Integer.valueOf.
     */
    public static void setBirthDate() {
        String dob = AppPrefs.getDob();
        if (!TextUtils.isEmpty(dob)) {
            String s[] = dob.split("/");
            if (s.length != 3)
                return;
            int date = Integer.valueOf(dob.split("/")[0]);
            int month = Integer.valueOf(dob.split("/")[1]);
            int year = Integer.valueOf(dob.split("/")[2]);

            user.setBirthDate(year, month, date);
        }
    }

    public static void logout() {
        if (user == null) {
            user = WebEngage.get().user();
        }
        user.logout();
    }

    /**
     * Logs the id in on a freshly fetched user, then sets email, phone and the name split at its
     * first space, so "A B C" becomes first name "A" and last name "B C". A null or empty name
     * leaves both names unchanged. Birth date comes from AppPrefs, and extra attributes are
     * applied only when given.
     */
    public static void loginUser(String id, HashMap userAttr, String emailId, String phone, String name) {
        user = WebEngage.get().user();
        user.login(id);
        user.setEmail(emailId);
        user.setPhoneNumber(phone);
        String[] names = splitName(name);
        if (names != null) {
            user.setFirstName(names[0]);
            user.setLastName((names.length < 2) ? "" : names[1]);
        }
        setBirthDate();
        if (userAttr != null)
            setUserAttributes(userAttr);

    }

    /**
     * Uses user without fetching it, unlike updatePushOptIn below, so it needs a prior call that
     * set user.
     */
    public static void setPushOptIn(boolean b) {
        user.setOptIn(Channel.PUSH, b);
    }

    public static void setEmail(String mobileNo) {
        user.setEmail(mobileNo);
    }

    /**
     * A null or empty name sets both names to ""; a single word such as "A" gives first name "A"
     * and an empty last name.
     */
    public static void setName(String reqUserFullName) {
        if (user == null) {
            user = WebEngage.get().user();
        }

        String[] names = splitName(reqUserFullName);
        user.setFirstName(names != null && names.length > 0 ? names[0] : "");
        user.setLastName(names != null && names.length >= 2 ? names[1] : "");
    }

    public static void setPhoneNumber(String mobileNo) {
        user.setPhoneNumber(mobileNo);
    }

    public static void setInAppOptIn(boolean b) {
        if (user == null) {
            user = WebEngage.get().user();
        }
        user.setOptIn(Channel.IN_APP, b);
    }

    public static void updatePushOptIn(boolean b) {
        if (user == null) {
            user = WebEngage.get().user();
        }
        user.setOptIn(Channel.PUSH, b);
    }

    /**
     * Android shows this channel's name and description to the user in the app's notification
     * settings; importance is the platform default.
     */
    public static PushChannelConfiguration createPushChannelConfig() {
        return new PushChannelConfiguration.Builder()
                .setNotificationChannelName("Important Updates")
                .setNotificationChannelDescription("Important notification about your exam preparation")
                .setNotificationChannelImportance(NotificationManager.IMPORTANCE_DEFAULT)
                .build();
    }

    /**
     * Split limit 2 keeps everything after the first space together: "A B C" gives ["A", "B C"],
     * "A" gives ["A"], and a leading space gives an empty first element. Null or empty input
     * returns null.
     */
    private static String[] splitName(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return null;
        }
        String names[] = fullName.split(" ", 2);
        return names;
    }

    /**
     * Callbacks are registered after engage, each through a create method that also stores the
     * object for later unregistering.
     */
    public static void initWebEngage(Context context) {
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setDefaultPushChannelConfiguration(createPushChannelConfig())
                .setEventReportingStrategy(ReportingStrategy.FORCE_SYNC)
                .build();
        WebEngage.engage(context, webEngageConfig);
        WebEngage.registerInAppNotificationCallback(createInAppCallbacks());
        WebEngage.registerPushNotificationCallback(createPushCallbacks());
    }

    /**
     * A null or empty parameter map drops the event, so events without properties are not sent;
     * analytics is still fetched in that case.
     */
    public static void trackEvent(String event, HashMap<String, Object> param) {
        if (analytics == null) {
            analytics = WebEngage.get().analytics();
        }
        if (param == null) {
            return;
        }
        if (param.size() == 0) {
            return;
        }
        analytics.track(event, param);

    }

    /**
     * Reads both sender ids from the manifest meta-data and registers with them. A missing
     * meta-data bundle or a failed registration is caught and logged, and WebEngage receives the
     * id only when it is non-empty.
     */
    static void registerGcm(Context context, PackageManager packageManager) {

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String registrationId;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String gcmSenderId = bundle.getString("gcm_sender_id");
            String fcmSenderId = bundle.getString("fcm_sender_id");
            registrationId = gcm.register(gcmSenderId, fcmSenderId);
            if (registrationId != null && !registrationId.isEmpty())
                WebEngage.get().setRegistrationID(registrationId);
        } catch (Exception e) {
            Log.e("LOG-TAG", "Error: " + e.toString(), e);
        }
    }

    public static InAppNotificationCallbacks createInAppCallbacks() {
        return inAppCallbacks = new InAppNotificationCallbacks() {

            @Override
            public void onInAppNotificationShown(final Context context, final InAppNotificationData data) {

            }

            @Override
            public InAppNotificationData onInAppNotificationPrepared(final Context context, final InAppNotificationData data) {
                return null;
            }

            @Override
            public void onInAppNotificationDismissed(final Context context, final InAppNotificationData data) {

            }

            @Override
            public boolean onInAppNotificationClicked(final Context context, final InAppNotificationData data, final String action) {
                return false;
            }
        };
    }


    public static PushNotificationCallbacks createPushCallbacks() {
        return pushCallbacks = new PushNotificationCallbacks() {
            @Override
            public void onPushNotificationShown(final Context context, final PushNotificationData data) {
            }

            @Override
            public void onPushNotificationDismissed(final Context context, final PushNotificationData data) {
                trackPushClick(data, context);
            }

            @Override
            public boolean onPushNotificationClicked(final Context context, final PushNotificationData data) {
                trackPushClick(data, context);
                return false;
            }

            @Override
            public boolean onPushNotificationActionClicked(final Context context, final PushNotificationData data,
                                                           final String action) {
                trackPushClick(data, context);

                return false;
            }

            @Override
            public PushNotificationData onPushNotificationReceived(Context context, PushNotificationData data) {

                try {
                    // With sound disabled, the sound is set to null rather than left as delivered;
                    // vibration follows the stored flag either way.
                    data.setSound(AppPrefs.isSoundEnabled() ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
                    data.setVibrateFlag(AppPrefs.isVibrationEnabled());
                    int smallIconId = R.drawable.ic_notification;
                    int colorId = R.color.testbook_blue;
                    int largeIconId = R.drawable.logo_square;

                    // For the package AppUtils identifies, all three values are swapped for the
                    // alternate icon and color set.
                    if (AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())) {
                        smallIconId = R.drawable.skill_notification_small_icon;
                        colorId = R.color.white_alpha_40;
                        largeIconId = R.drawable.skill_notification_large_icon;
                    }
                    data.setSmallIcon(smallIconId);
                    data.setAccentColor(ContextCompat.getColor(context, colorId));
                    data.setLargerIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }
        };
    }

    private static void trackPushClick(final PushNotificationData data, final Context context) {
        return;
    }

    /**
     * Sends a screen only when the name is non-empty and differs from the previous one, so "Home",
     * "Home", "Quiz" produces two navigations.
     */
    public static void trackScreen(String screenName, HashMap<String, Object> params) {
        if (analytics == null) {
            analytics = WebEngage.get().analytics();
        }
        if (!TextUtils.isEmpty(screenName) && !currentScreen.equals(screenName)) {
            currentScreen = screenName;

            analytics.screenNavigated(screenName, params);
        }
    }

    /**
     * Start and stop fetch analytics lazily and pass the activity straight to WebEngage.
     */
    public static void startAnalytics(Activity activity) {
        if (analytics == null) {
            analytics = WebEngage.get().analytics();
        }
        analytics.start(activity);
    }

    public static void stopAnalytics(Activity activity) {
        if (analytics == null) {
            analytics = WebEngage.get().analytics();
        }
        analytics.stop(activity);
    }

    /**
     * Passes the stored instance, which is null if createInAppCallbacks was never called.
     */
    public static void unregisterInAppCallback() {
        WebEngage.unregisterInAppNotificationCallback(inAppCallbacks);
    }

    public static void unregisterPushCallback() {
        WebEngage.unregisterPushNotificationCallback(pushCallbacks);
    }
}
