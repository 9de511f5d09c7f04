/*
 * Gives API repositories shared request plumbing: URL builders for the v2 base (adding a language
 * name read from default shared preferences) and for the fixed v2 and v2.1 bases, a 15-second
 * retry policy, and the turning of Volley errors into user messages. Subclasses build a URL, queue
 * a request on VolleyModule, and call getErrorMessage or buildErrorMessage from their error
 * callbacks. Those methods pick a message by error class, let a non-empty message in the response
 * body override it, then log it and optionally toast it. With isLogout set, an auth failure
 * instead clears the session and returns early.
 */
package api2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import com.dornerio.tbapp.base.utils.ToastUtils;
import app.goal.state.AppPrefs;
import app.goal.state.SessionCleaner;
import app.service.ServiceProvider;
import app.analytics.events.ApiBlockedEvent;
import androidx.work.WorkManager;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import query.QueryBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.TimeoutError;
import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;

import de.greenrobot.event.EventBus;

/**
 * Base class for API repositories: builds request URLs and turns request errors into messages.
 */
public abstract class BaseRepository {

    /**
     * These are computed once at class load, so buildV21Url and buildV2Url do not see a base URL
     * changed in AppPrefs after that; baseUrl below is read per instance instead.
     */
    private static final String apiV21Url = AppPrefs.getBaseUrl() + "/api/v2.1";
    private static final String apiV2Url = AppPrefs.getBaseUrl() + "/api/v2";
    private static final String apiV1Url = AppPrefs.getBaseUrl() + "/api/v1";
    private static final String logTag = BaseRepository.class.getName();
    /**
     * This field is public and not final. buildLocalizedUrl appends to whatever value it holds at
     * call time, unlike buildV2Url, which uses the fixed static v2 string.
     */
    public String baseUrl = AppPrefs.getBaseUrl() + "/api/v2";
    private final String languageKey = "language_key";
    /**
     * This is the fallback used when nothing is stored under languageKey.
     */
    private final String defaultLanguageCode = "en";

    private final String hindiCode = "hi";
    private final String assameseCode = "as";
    private final String bengaliCode = "bn";
    private final String gujaratiCode = "gu";
    private final String kannadaCode = "kn";
    private final String malayalamCode = "ml";
    private final String marathiCode = "mr";
    private final String oriyaCode = "or";
    private final String punjabiCode = "pa";
    private final String tamilCode = "ta";
    private final String teluguCode = "te";
    private final String urduCode = "ur";

    private final String englishName = "English";
    private final String hindiName = "Hindi";
    private final String assameseName = "Assamese";
    private final String bengaliName = "Bengali";
    private final String gujaratiName = "Gujarati";
    private final String kannadaName = "Kannada";
    private final String malayalamName = "Malayalam";
    private final String marathiName = "Marathi";
    private final String oriaName = "Oria";
    private final String punjabiName = "Punjabi";
    private final String tamilName = "Tamil";
    private final String teluguName = "Telugu";
    private final String urduName = "Urdu";

    /**
     * Maps the stored language code to the name sent in the language query parameter. Matching is
     * exact and case-sensitive: "ta" gives "Tamil", while "TA", "fr" or a missing value all fall
     * through to "English".
     */
    private String getLanguageName() {
        String languageCode = sharedPreferences.getString(languageKey, defaultLanguageCode);
        String languageName;
        if (languageCode.equals(hindiCode))
            languageName = hindiName;
        else if (languageCode.equals(assameseCode))
            languageName = assameseName;
        else if (languageCode.equals(bengaliCode))
            languageName = bengaliName;
        else if (languageCode.equals(gujaratiCode))
            languageName = gujaratiName;
        else if (languageCode.equals(kannadaCode))
            languageName = kannadaName;
        else if (languageCode.equals(malayalamCode))
            languageName = malayalamName;
        else if (languageCode.equals(marathiCode))
            languageName = marathiName;
        else if (languageCode.equals(oriyaCode))
            languageName = oriaName;
        else if (languageCode.equals(punjabiCode))
            languageName = punjabiName;
        else if (languageCode.equals(tamilCode))
            languageName = tamilName;
        else if (languageCode.equals(teluguCode))
            languageName = teluguName;
        else if (languageCode.equals(urduCode))
            languageName = urduName;
        else
            languageName = englishName;
        return languageName;
    }

    private SharedPreferences sharedPreferences;
    protected RetryPolicy retryPolicy;

    public BaseRepository() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VolleyModule.INSTANCE.getApplication().getApplicationContext());
        // Volley adds timeout × multiplier to the timeout on each retry. The single retry
        // therefore waits 30 seconds, so about 45 seconds can pass before the error callback runs.
        retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f); // 15 secs, 1 retries
    }

    /**
     * Cancels queued requests tagged "/students/me" before calling setSignOut, so Volley delivers
     * no pending profile response after this point. The logout path of buildErrorMessage calls it.
     */
    public void refreshStudentProfile(Context context) {
        VolleyModule instance = VolleyModule.INSTANCE;
        instance.cancelRequest("/students/me");
        instance.setSignOut(context);
    }

    /**
     * When model.success is set, this posts EventSuccess of the given type and returns true.
     * Otherwise it shows the server's message as a toast, posts nothing and returns false.
     */
    public boolean handleSuccessResponse(Context context, EventSuccessSimpleGson model, EventSuccess.TYPE type) {
        boolean isSuccess = false;
        if(model.success)
        {
            isSuccess = true;
            EventBus.getDefault().post(new EventSuccess(type));
        }
        else
        {
            ToastUtils.show(context,model.message);
        }
        return isSuccess;
    }

    public String buildUrl(String endPoint) {
        return buildLocalizedUrl(endPoint, null);
    }

    /**
     * The result always ends in "?" followed by QueryBuilder's output; for example,
     * "/signon/login" gives baseUrl + "/signon/login?" + query. A language entry is added unless
     * the caller already set language or testLang, so the map is never empty at the size check,
     * and the caller's own map gains that entry.
     */
    protected String buildLocalizedUrl(String endPoint, HashMap<String, String> params) {
        String url = baseUrl + endPoint + "?";
        if (params == null)
            params = new HashMap<>();
        if (!params.containsKey("language") && !params.containsKey("testLang"))
            params.put("language", getLanguageName());
        if (params.size() > 0)
            url += QueryBuilder.build(params);
        return url;
    }

    /**
     * No language parameter is added here or in buildV2Url. With null or empty params the URL ends
     * in a bare "?".
     */
    public String buildV21Url(String endPoint, HashMap<String, String> params) {
        String url = apiV21Url + endPoint + "?";
        if (params != null && params.size() > 0)
            url += QueryBuilder.build(params);
        return url;
    }

    /**
     * Returns 1 for Volley's NetworkError and its subclasses, such as NoConnectionError, and 0 for
     * anything else, including null.
     */
    protected int getNetworkErrorFlag(VolleyError error){
        return error instanceof NetworkError ? 1 : 0;
    }

    public String buildV2Url(String endPoint, HashMap<String, String> params) {
        String url = apiV2Url + endPoint + "?";
        if (params != null && params.size() > 0)
            url += QueryBuilder.build(params);
        return url;
    }

    /**
     * This is buildErrorMessage with the toast turned on.
     */
    protected String getErrorMessage(Context context, String logTag, VolleyError error, boolean isLogout) {
        return buildErrorMessage(context, logTag, error, isLogout, true);
    }

    protected String buildErrorMessage(Context context, String logTag, VolleyError error, boolean isLogout, boolean showToast) {
        String message = context.getString(R.string.server_error_occurred);
        boolean networkFound = NetworkUtils.isConnected(context);
        // A null error returns the generic server-error text without logging or toasting.
        if (error != null) {
            NetworkResponse response = error.networkResponse;
            // The code stays 0 when no response came back, so a ServerError without a response
            // reads as server_did_not_respond rather than path_not_found.
            int code = 0;
            if (response != null)
                code = response.statusCode;
            if (error instanceof AuthFailureError) {
                message = context.getString(R.string.token_expired);
                try {
                    message += ": " + error.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logout path: clears stored session state, cancels the profile request and all
                // WorkManager work, then returns. It skips the body override, logging and toast
                // below, so the caller gets only the token-expired text.
                if (isLogout) {
                    SessionCleaner.Companion.clearAll(context);
                    refreshStudentProfile(context);
                    WorkManager.getInstance(context).cancelAllWork();
                    return message;
                }
            } else if (error instanceof NetworkError) {
                // When the device is connected, Volley's own message is used, and it may be null.
                // A null message then skips the log and toast below unless the body supplies one.
                message = networkFound ? error.getMessage() : context.getString(R.string.network_not_found);
            } else if (error instanceof ServerError) {
                message = code == 404 ? context.getString(R.string.path_not_found) : context.getString(R.string.server_did_not_respond);
            } else if (error instanceof TimeoutError) {
                message = context.getString(R.string.request_timed_out);
            } else if (error instanceof ParseError) {
                message = context.getString(R.string.unexpected_response_received_from_server);
            }

            // A non-empty message field in the JSON body replaces the class-based text. For
            // example, a 404 whose body carries a message shows that message instead of
            // path_not_found. Malformed JSON only leaves a log breadcrumb and keeps the earlier
            // text.
            if (response != null && response.data != null) {
                try {
                    EventGsonToken service = ServiceProvider.INSTANCE.getService().fromJson(new String(response.data), EventGsonToken.class);
                    if (service != null && !TextUtils.isEmpty(service.message)) {
                        message = service.message;
                    }
                } catch (JsonSyntaxException jse) {
                    FirebaseCrashlytics.getInstance().log("json syntax exception" + response.data.toString());
                }
            }

            // Logging needs both a log tag and a message, and the toast also needs showToast.
            if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(message)) {
                Log.e(logTag, message);
                if (showToast)
                    ToastUtils.show(context, message);
            }
        }
        return message;
    }

    /**
     * Sends analytics in only two cases: a NetworkError while the device reports a connection, and
     * an AuthFailureError. Other error types send nothing.
     */
    protected void logErrorAnalytics(Context context, VolleyError error, String apiName) {
        boolean networkFound = NetworkUtils.isConnected(context);
        if (error instanceof NetworkError && networkFound) {
            try {
                // Caps the text at 85 characters, so a 120-character message keeps its first 85. A
                // null message throws here, and the catch skips the event.
                String message = error.getLocalizedMessage().length() > 85 ? error.getLocalizedMessage().substring(0, 85) : error.getLocalizedMessage();
                AnalyticsTracker.track(new ApiBlockedEvent(apiName + " : " + message), context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (error instanceof AuthFailureError) {
            String message = context.getString(R.string.token_expired);
            try {
                // The event text is token_expired, then ": ", apiName, " - " and Volley's message.
                message += ": " + apiName + " - " + error.getMessage();
                AnalyticsTracker.track(new ApiBlockedEvent(message), context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
