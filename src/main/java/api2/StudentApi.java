/*
 * Reads and updates the signed-in student's profile, transactions and receipts, and obtains and
 * refreshes the server token. Profile writes go through postProfileUpdate, which on success saves
 * extra preferences chosen by an UpdateReason. updateProfile, updateProfileWithReason and
 * updateFcmId wrap it with a loading indicator or fixed parameters. fetchStudent copies the stored
 * token and its expiry onto the returned Student, logs a sign-in or sign-up analytics event, saves
 * the student and then notifies EventBus and the callback. fetchToken either queues a request or,
 * with init set, blocks for the reply; both paths end in storeToken or scheduleTokenRetry, which
 * set the next TokenRefreshAlarm.
 */
package api2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.events.SignInAnalyticsEvent;
import app.goal.state.AppPrefs;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.events.EventTransactionReceiptDetails;
import com.dornerio.tbapp.models.events.EventTransactionsResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.TokenRefreshAlarm;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import support.InvalidStudentResponse;
import support.QueryBuilder;

import de.greenrobot.event.EventBus;

public class StudentApi extends BaseRepository {

    public static String langKey = "tblang";
    /**
     * Parameter keys for updateFcmId. postProfileUpdate reads the fcmid entry back out of the sent
     * map once the server accepts the update.
     */
    private static String fcmIdKey = "fcmid";
    private static String androidVersionKey = "android_version";

    /**
     * Applies the student's notification settings to the analytics tracker; getStudentDetails
     * calls it after a successful fetch.
     */
    private void applyAnalyticsPreferences(Student student){
        applyInAppNotificationPref(student);
        applyPushNotificationPref(student);
    }

    private void applyInAppNotificationPref(Student student){

        // A remote-config override enables in-app messages regardless of the student's own
        // setting.
        if(RemoteConfigManager.getInstance().forceEnableWebEngageInAppNotifications()){
            AnalyticsTracker.setWebEngageInAppEnabled(true);
        }else{
            // A missing notificationStatus or a null flag counts as not blocked, so in-app
            // messages stay enabled; only an explicit true from the server disables them.
            boolean isInAppBlocked = student.notificationStatus != null && student.notificationStatus.getHideWebEngageInAppNotifications() != null ? student.notificationStatus.getHideWebEngageInAppNotifications() : false;
            AnalyticsTracker.setWebEngageInAppEnabled(!isInAppBlocked);
        }

    }

    private void applyPushNotificationPref(Student student){

        if(RemoteConfigManager.getInstance().forceEnableWebEngagePushNotifications()){
            AnalyticsTracker.setWebEngagePushEnabled(true);
        }else{
            // Same rule as for in-app messages: a null status or a null flag leaves push enabled.
            boolean isPushBlocked = student.notificationStatus != null && student.notificationStatus.getHideWebEngagePushNotifications() != null ? student.notificationStatus.getHideWebEngagePushNotifications() : false;
            AnalyticsTracker.setWebEngagePushEnabled(!isPushBlocked);
        }

    }

    /**
     * Chooses what postProfileUpdate saves locally once an update succeeds. Only FCMID and
     * LOCATION do extra work; COINS and NOT_IMPORTANT fall into the default branch.
     */
    public enum UpdateReason {
        COINS,
        FCMID,
        LOCATION,
        NOT_IMPORTANT
    }

    /**
     * A plain update that saves nothing locally, since NOT_IMPORTANT matches no case in
     * postProfileUpdate.
     */
    public void updateProfile(final Context context, HashMap<String, String> postParams, final LoadingInterface loadingInterface) {

        updateProfileWithReason(context, postParams, UpdateReason.NOT_IMPORTANT, loadingInterface);
    }

    /**
     * loadingInterface may be null. When it is given, it is started here and ended in both
     * callback branches, so it closes however the request finishes.
     */
    public void updateProfileWithReason(final Context context, HashMap<String, String> postParams, final UpdateReason reason, final LoadingInterface loadingInterface) {

        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.profile_updating_profile));
        }

        postProfileUpdate(context, postParams, reason, new ResultCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson eventSuccess) {
                if (loadingInterface != null) {
                    loadingInterface.endLoading();
                }
            }

            @Override
            public void onError(int errorFlag, String errorMessage) {
                if (loadingInterface != null) {
                    loadingInterface.endLoading();
                }
            }
        });
    }

    /**
     * The parameter map goes to buildLocalizedUrl and is also kept by the listener, so changing
     * the map before the reply arrives changes what FCMID stores. The 1 passed to GsonRequest is
     * Volley's POST method code.
     */
    public void postProfileUpdate(final Context context, final HashMap<String, String> postParams, final UpdateReason reason, final ResultCallback<EventSuccessSimpleGson> callback) {
        final String path = "/students/me/partial";
        String url = buildLocalizedUrl(path, postParams);

        final GsonRequest myReq = new GsonRequest<>(
                1,
                url,
                EventSuccessSimpleGson.class,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {

                        // handleSuccessResponse decides whether the update succeeded; only then
                        // are the reason-specific preferences written and onSuccess called.
                        // Otherwise the callback gets flag 0 and an empty message.
                        if (handleSuccessResponse(context, response, EventSuccess.TYPE.PROFILE_UPDATED)) {
                            switch (reason) {

                                case FCMID:
                                    // Stores the exact fcmid value that was sent, so the saved id
                                    // matches what the server accepted.
                                    AppPrefs.setFcmRegisterId(postParams.get(fcmIdKey));

                                    // saving App version code along with FCM ID
                                    AppPrefs.setAppVersion(AppUtils.getVersionCode(context));

                                    break;

                                case LOCATION:
                                    // Only a flag is stored; the location values themselves are
                                    // not kept here.
                                    AppPrefs.setHasLocation(true);
                                    break;
                                default:
                                    break;
                            }
                            callback.onSuccess(response);
                        } else {
                            callback.onError(0, "");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMesssage = getErrorMessage(context, path, error, true);
                        callback.onError(getNetworkErrorFlag(error), errorMesssage);
                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    /**
     * loadingInterface is required here, unlike in the update methods, because startLoading is
     * called without a null check. tokenExpiry and split pass straight through to fetchStudent.
     */
    public void getStudentDetails(
            final String referrer,
            final Context context,
            final LoadingInterface loadingInterface,
            long tokenExpiry,
            String[] split
    ) {

        loadingInterface.startLoading(QueryBuilder.getString(context, R.string.profile_getting_details));

        fetchStudent(referrer, context, new ResultCallback<Student>() {
            @Override
            public void onSuccess(Student student) {
                loadingInterface.endLoading();

                applyAnalyticsPreferences(student);
            }

            @Override
            public void onError(int errorFlag, String errorMessage) {
                loadingInterface.endLoading();
            }
        }, tokenExpiry, split);
    }

    /**
     * When eventSplit is non-null it must hold at least five entries, because indices 0, 2 and 4
     * are read. A null array skips the analytics step entirely.
     */
    public void fetchStudent(
            final String referrer,
            final Context context,
            final ResultCallback<Student> callback,
            final long tokenExpiry,
            final String[] eventSplit
    ) {
        final String path = "/students/me";
        String url = buildUrl(path);

        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonStudent.class,
                new Response.Listener<EventGsonStudent>() {
                    @Override
                    public void onResponse(EventGsonStudent response) {

                        // A null body is reported to the caller as error flag 0 with an empty
                        // message.
                        if (response == null) {
                            callback.onError(0, "");
                            return;
                        }

                        if (response.success) {
                            // The token saved by storeToken and the caller's expiry are copied
                            // onto the student before it is saved, so the stored Student carries
                            // both.
                            response.data.tbToken = AppPrefs.getServerToken();
                            response.data.tokenExpiry = tokenExpiry;

                            String source = "TBApp";
                            // The analytics source label depends on which app package is running.
                            if(AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())){
                                source = "SkillApp";
                            }

                            if (eventSplit != null){
                                // The event is logged only when both the student id and the token
                                // are non-empty; otherwise the reply is recorded in Crashlytics as
                                // an InvalidStudentResponse. An eventSplit[0] equal to signIn logs
                                // EVENT_SIGN_IN, and any other value logs EVENT_SIGN_UP.
                                if (!response.data._id.isEmpty() && !response.data.tbToken.isEmpty()) {
                                    AnalyticsTracker.logEvent(
                                            new SignInAnalyticsEvent(
                                                    eventSplit[0].equals("signIn")
                                                            ? AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_IN
                                                            : AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_UP,
                                                    eventSplit[2],
                                                    response.data._id,
                                                    eventSplit[4],
                                                    source
                                            ),
                                            context
                                    );
                                } else {
                                    FirebaseCrashlytics.getInstance().recordException(new InvalidStudentResponse(response));
                                }
                            }

                            // The student is saved before EventBus and the callback are notified,
                            // and both receive the same object that was saved.
                            AppPrefs.saveStudent(response.data);
                            EventBus.getDefault().post(response);
                            callback.onSuccess(response.data);
                        } else {
                            callback.onError(0, "");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMesssage = getErrorMessage(context, path, error, true);
                        callback.onError(getNetworkErrorFlag(error), errorMesssage);

                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    /**
     * Results go only to EventBus. response.data is posted when the reply is non-null, successful
     * and has data; any other reply just ends the loading indicator. The loading text here is a
     * fixed string, not a resource.
     */
    public void getTransactions(final Context context, final LoadingInterface loadingInterface) {

        if (loadingInterface != null) {
            loadingInterface.startLoading("Getting details... ");
        }

        final String path = "/students/me/transactions";
        String url = buildUrl(path);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventTransactionsResponse.class,
                new Response.Listener<EventTransactionsResponse>() {
                    @Override
                    public void onResponse(EventTransactionsResponse response) {

                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }

                        if (response != null && response.success && response.data != null) {
                            EventBus.getDefault().post(response.data);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }
                        // A network failure ends the loading indicator and passes the error to
                        // getErrorMessage; nothing is posted to EventBus.
                        getErrorMessage(context, path, error, true);

                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    /**
     * Same pattern as getTransactions, for a single receipt: the transaction id is sent as txn_id
     * to a V2 URL, and the receipt data is posted to EventBus on success.
     */
    public void getTransactionReceipt(final Context context, final String transactionId, final LoadingInterface loadingInterface) {

        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.profile_getting_details));
        }

        final String path = "/payment/log";
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("txn_id", transactionId);
        String url = buildV2Url(path, postParams);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventTransactionReceiptDetails.class,
                new Response.Listener<EventTransactionReceiptDetails>() {
                    @Override
                    public void onResponse(EventTransactionReceiptDetails response) {

                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }

                        if (response != null && response.success && response.data != null) {
                            EventBus.getDefault().post(response.data);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }
                        getErrorMessage(context, path, error, true);

                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }



    /**
     * With init false, the request is queued and its listeners either store the token or schedule
     * a retry. With init true, a RequestFuture serves as both listeners, and this method blocks
     * the calling thread for up to 60 seconds waiting for the reply.
     */
    public void fetchToken(final Context context, boolean init) {
        final String path = "/signon/token";
        String url = buildLocalizedUrl(
                path,
                new HashMap<String, String>() {{
                    put("secret", "YOUR_TOKEN_SECRET");
                }}
        );

        // The future is created only for the blocking path and stays null when init is false.
        final com.android.volley.toolbox.RequestFuture futureRequest = init ? com.android.volley.toolbox.RequestFuture.newFuture() : null;
        final GsonRequest myReq = new GsonRequest<>(
                1,
                url,
                EventGsonToken.class,
                init ? futureRequest : new Response.Listener<EventGsonToken>() {
                    @Override
                    public void onResponse(EventGsonToken response) {
                        storeToken(context, response);
                    }
                },
                init ? futureRequest : new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        scheduleTokenRetry(context, error);
                    }
                }
        );
        VolleyModule.INSTANCE.addToQueue(myReq, path);

        if (init) {
            try {
                EventGsonToken response = (EventGsonToken) futureRequest.get(60, TimeUnit.SECONDS);
                storeToken(context, response);
            } catch (TimeoutException | InterruptedException e) {
                // A timeout or an interrupt has no VolleyError, so null is passed and only the
                // 12-hour retry is scheduled.
                scheduleTokenRetry(context, null);
            } catch (ExecutionException ee) {
                // RequestFuture wraps the Volley failure in an ExecutionException, so the cause is
                // unwrapped as the VolleyError.
                scheduleTokenRetry(context, (VolleyError) ee.getCause());
            }
        }
    }

    /**
     * Called for every failed token request. 12 * 3600000 is 43,200,000 ms, which is twelve hours
     * and stays within int range before the cast to long. The error message is built only when an
     * error object exists.
     */
    private void scheduleTokenRetry(Context context, VolleyError error) {
        // server not working, so try again in 12 hours
        TokenRefreshAlarm.scheduleRefreshAlarm(
                context,
                (long) (12 * 3600000)
        );

        if (error != null) {
            getErrorMessage(context, "", error, false);
        }
    }

    /**
     * A reply is usable only when success is true and the token is non-empty. For example, with 30
     * days remaining the delay is 2,592,000,000 ms minus 432,000,000 ms for the 5 days, giving
     * 2,160,000,000 ms, about 25 days.
     */
    private void storeToken(Context context, EventGsonToken response) {
        if (response.success && !TextUtils.isEmpty(response.data.token)) {
            // refresh 5 days before the token expires
            AppPrefs.saveServerToken(response.data.token, response.data.tokenExpiry);
            TokenRefreshAlarm.scheduleRefreshAlarm(
                    context,
                    AppPrefs.getTokenRemainingSeconds() * 1000L
                            - TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS)
            );
        } else {
            // server failure, so try again in 12 hours
            TokenRefreshAlarm.scheduleRefreshAlarm(
                    context,
                    (long) (12 * 3600000)
            );
        }
    }

    /**
     * The version code is sent as text through string concatenation. The FCMID reason makes a
     * successful update save both the id and the app version locally.
     */
    public void updateFcmId(final Context context, final String fcmId, final LoadingInterface loadingInterface) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put(fcmIdKey, fcmId);
        postParams.put(androidVersionKey, "" + AppUtils.getVersionCode(context));
        updateProfileWithReason(context, postParams, UpdateReason.FCMID, loadingInterface);
    }

}
