/*
 * Runs the sign-on flows against the API: login, registration, the signup OTP check, password
 * change, the forgot-password request, and mobile OTP request and confirm. Each public method
 * shows a loading view and builds query parameters for buildLocalizedUrl, which adds the language.
 * It puts any password into a separate body map and queues a GsonRequest with method 1 (Volley's
 * POST), the shared retry policy and the endpoint path as tag. Result callbacks end the loading
 * view first, then post EventBus events or toast the server message. Error callbacks call
 * getErrorMessage with isLogout false, so an auth failure here toasts without clearing the
 * session.
 */
package api2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.events.AnalyticsEvent2;

import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;

import com.dornerio.tbapp.base.utils.ToastUtils;
import app.goal.state.AppPrefs;
import com.dornerio.tbapp.analytics.AnalyticsTracker;

import java.util.HashMap;

import com.android.volley.VolleyError;
import com.android.volley.Request;

import de.greenrobot.event.EventBus;

public class SignOnRepository extends BaseRepository {

    /**
     * Every callback uses this Context for strings, toasts and analytics after its request
     * returns, so it stays referenced while requests are queued.
     */
    private Context context;

    public SignOnRepository(Context context) {
        this.context = context;
    }

    /**
     * Takes the identifier twice: emailOrUserNameOrMobile goes into the query, while
     * emailOrUsernameOrMobile is handed to onLoginSuccess for the student-details call. Only the
     * password travels in the request body.
     */
    public void login(final String emailOrUsernameOrMobile, final String emailOrUserNameOrMobile, final String password, final LoadingInterface loadingView) {
        String aaid = AppPrefs.getAaid();
        loadingView.startLoading(context.getString(R.string.logging_in));
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("emailOrUserNameOrMobile", emailOrUserNameOrMobile);
            put("aaid", aaid);
            put("client", "android");
        }};
        HashMap<String, String> body = new HashMap<String, String>() {{
            put("password", password);
        }};
        // The tag passed to addToQueue is the endpoint path, the same form that cancelRequest
        // takes.
        Request request = new GsonRequest<>(1, buildLocalizedUrl("/signon/login", params), EventGsonToken.class, body, response -> onLoginSuccess(loadingView, emailOrUsernameOrMobile, response), error -> onLoginFailed(loadingView, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/signon/login");
    }

    private void onLoginSuccess(final LoadingInterface loadingInterface, String emailOrUsernameOrMobile, EventGsonToken response) {
        loadingInterface.endLoading();
        // Needs both the success flag and a non-empty token. A success without a token falls to
        // the toast branch.
        if (response.success && !TextUtils.isEmpty(response.data.token)) {
            AnalyticsTracker.track(new AnalyticsEvent2("OnBoardingLogin", "", "Login", "Email"), context);
            // The token and its expiry are stored before the student-details call, which is given
            // the same expiry.
            AppPrefs.saveToken(response.data.token, response.data.tokenExpiry);
            new StudentApi().getStudentDetails(emailOrUsernameOrMobile, context, loadingInterface, response.data.tokenExpiry, new String[]{"signIn", "medium", "Email", "screen", "OnBoardingLogin"});
        } else
            ToastUtils.show(context, response.message);
    }

    private void onLoginFailed(final LoadingInterface loadingInterface, VolleyError error) {
        loadingInterface.endLoading();
        // Because isLogout is false, even an auth failure only logs and toasts, and no session is
        // cleared.
        getErrorMessage(context, "/signon/login", error, false);
    }

    /**
     * A non-empty token sends the same params to "/students/me/partial" instead of
     * "/signon/register". The queue tag stays "/signon/register" in both cases.
     */
    public void register(final String token, final String name, final String email, final String password, final String mobile, String refLink, final LoadingInterface loadingView) {
        String aaid = AppPrefs.getAaid();
        final boolean isTokenEmpty = TextUtils.isEmpty(token);
        loadingView.startLoading(context.getString(R.string.registering));
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("name", name);
            put("mobile", mobile);
            put("email", email);
            put("appType", "tb");
            put("aaid", aaid);
            put("client", "android");
        }};
        HashMap<String, String> body = new HashMap<String, String>() {{
            put("password", password);
        }};
        // refLink is sent only when it is non-empty, so no empty parameter goes out.
        if (!TextUtils.isEmpty(refLink)) {
            params.put("refLink", refLink);
        }
        String url = isTokenEmpty ? buildLocalizedUrl("/signon/register", params) : buildLocalizedUrl("/students/me/partial", params);
        Request request = new GsonRequest<>(1, url, EventGsonToken.class, body, response ->
                onSignupResult(loadingView, isTokenEmpty, token, response), error -> onSignupFailed(loadingView, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/signon/register");
    }

    private void onSignupResult(LoadingInterface loadingInterface, boolean isTokenEmpty, String token, EventGsonToken
            response) {
        loadingInterface.endLoading();
        if (response.success) {
            AnalyticsTracker.track(new AnalyticsEvent2("OnBoardingSignnUp", "", "SignUp", "Email"), context);
            // On the token path, the response is given the caller's token along with the stored
            // expiry before it is posted.
            if (!isTokenEmpty)
                response.setToken(token, AppPrefs.getTokenExpiry(), null);
            response.data.isSignUp = true;
            // Posts the whole EventGsonToken, marked with isSignUp, rather than an EventSuccess,
            // so subscribers must listen for that class.
            EventBus.getDefault().post(response);
        } else
            ToastUtils.show(context, response.message);
    }

    private void onSignupFailed(LoadingInterface loadingView, VolleyError error) {
        loadingView.endLoading();
        getErrorMessage(context, "/signon/register", error, false);
        // Signup failures are also reported to analytics under "Signup2", which records only
        // network and auth errors.
        logErrorAnalytics(context, error, "Signup2");
    }

    /**
     * A typed otp takes priority over template. With neither, a toast is shown and nothing is
     * queued, and the loading view is never started.
     */
    public void verifySignupOtp(String otp, String template, final String mobileNumber, final LoadingInterface loadingInterface) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "tb");
        if (!TextUtils.isEmpty(otp))
            params.put("otp", otp);
        else if (!TextUtils.isEmpty(template))
            params.put("template", template);
        else {
            ToastUtils.show(context, context.getString(R.string.profile_otp_not_found));
            return;
        }
        params.put("mobile", mobileNumber);
        loadingInterface.startLoading(context.getString(R.string.profile_verifying));
        // This request has no body; every value travels as a query parameter. Success posts
        // FORGOTPASSWORD_VERIFIED through handleSuccessResponse, and a false success toasts the
        // server message.
        Request request = new GsonRequest<>(1, buildLocalizedUrl("/signon/verify/otp", params), EventSuccessSimpleGson.class, response -> onOtpVerifyResult(loadingInterface, response), error -> onOtpVerifyFailed(loadingInterface, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/signon/verify/otp");
    }

    private void onOtpVerifyResult(LoadingInterface loadingInterface, EventSuccessSimpleGson response) {
        loadingInterface.endLoading();
        handleSuccessResponse(context, response, EventSuccess.TYPE.FORGOTPASSWORD_VERIFIED);
    }

    private void onOtpVerifyFailed(LoadingInterface loadingView, VolleyError error) {
            loadingView.endLoading();
            getErrorMessage(context, "/signon/verify/otp", error, false);
    }

    /**
     * Checks run in order: empty password, then missing mobile, then neither OTP nor template. The
     * first failure toasts and returns before any loading view starts.
     */
    public void changePassword(final String newPassword, final String mobileNumber, String oneTimePassword, String mOtpTemplate, final LoadingInterface loadingView) {
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(context, context.getString(R.string.password_is_empty));
            return;
        }
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.show(context, context.getString(R.string.mob_num_lost_try_again));
            return;
        }
        if (TextUtils.isEmpty(oneTimePassword) && TextUtils.isEmpty(mOtpTemplate)) {
            ToastUtils.show(context, context.getString(R.string.otp_lost_try_again));
            return;
        }
        loadingView.startLoading(context.getString(R.string.changing_password));
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("mobile", mobileNumber);
        }};
        HashMap<String, String> body = new HashMap<String, String>() {{
            put("password", newPassword);
        }};
        // Unlike the verify methods, template takes priority over oneTimePassword here.
        if (!TextUtils.isEmpty(mOtpTemplate))
            params.put("template", mOtpTemplate);
        else if (!TextUtils.isEmpty(oneTimePassword))
            params.put("otp", oneTimePassword);
        Request request = new GsonRequest<>(1, buildLocalizedUrl("/signon/password/update", params), EventSuccessSimpleGson.class, body, response -> onPasswordUpdateResult(loadingView, response), error -> onPasswordUpdateFailed(loadingView, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/signon/password/update");
    }

    private void onPasswordUpdateResult(LoadingInterface loadingView, EventSuccessSimpleGson response) {
        loadingView.endLoading();
        handleSuccessResponse(context, response, EventSuccess.TYPE.FORGOTPASSWORD_DONE);
    }

    private void onPasswordUpdateFailed(LoadingInterface loadingView, VolleyError error) {
        loadingView.endLoading();
        getErrorMessage(context, "/signon/password/update", error, false);
    }

    public void requestPasswordReset(final String email, final String mobileNumber, final LoadingInterface loadingView) {
        loadingView.startLoading("Checking details... ");
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("email", email);
            put("mobile", mobileNumber);
            put("appType", "tb");
        }};
        Request request = new GsonRequest<>(1, buildLocalizedUrl("/signon/password/forgot", params), EventSuccessSimpleGson.class, response -> onForgotPasswordResult(loadingView, response), error -> onForgotPasswordFailed(loadingView, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/signon/password/forgot");
    }

    private void onForgotPasswordResult(LoadingInterface loadingView, EventSuccessSimpleGson response) {
        loadingView.endLoading();
        // The server's message tells where the reset was sent; the reset screen moves on at the event.
        if (response.success) ToastUtils.show(context, response.message);
        // On success, this posts FORGOTPASSWORD after the toast above. On failure it shows the
        // server message itself, so the message appears exactly once either way.
        handleSuccessResponse(context, response, EventSuccess.TYPE.FORGOTPASSWORD);

    }

    private void onForgotPasswordFailed(LoadingInterface loadingView, VolleyError error) {
        loadingView.endLoading();
        getErrorMessage(context, "/signon/password/forgot", error, false);
    }

    public void requestMobileOtp(final String mobileNumber, final boolean isRequestOtpCall, final String src, final LoadingInterface loadingView) {
        loadingView.startLoading(context.getString(R.string.profile_getting_details));
        String url = buildLocalizedUrl("/students/me/mobile/getotp", new HashMap<String, String>() {{
            put("mobile", mobileNumber);
            // isRequestOtpCall is sent as the text "true" or "false".
            put("onCall", String.valueOf(isRequestOtpCall));
            put("appType", "tb");
            put("src", src);
        }});
        Request request = new GsonRequest<>(1, url, EventSuccessSimpleGson.class, response -> onEditNumberResult(loadingView, response), error -> onGetOtpFailed(loadingView, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/students/me/mobile/getotp");
    }

    /**
     * Success posts EDITNUMBERDONE. A rejected request posts GET_OTP_FAIL and toasts the server
     * message.
     */
    private void onEditNumberResult(LoadingInterface loadingView, EventSuccessSimpleGson response) {
        loadingView.endLoading();
        if (response.success) {
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.EDITNUMBERDONE));
        } else {
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.GET_OTP_FAIL));
            ToastUtils.show(context, response.message);
        }
    }

    private void onGetOtpFailed(LoadingInterface loadingView, VolleyError error) {
        loadingView.endLoading();
        // GET_OTP_FAIL is posted here too, so subscribers see the same event for a server
        // rejection and for a transport failure.
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.GET_OTP_FAIL));
        getErrorMessage(context, "/students/me/mobile/getotp", error, false);
    }

    /**
     * Uses the same otp-over-template order as verifySignupOtp and adds src. Unlike
     * verifySignupOtp, it sends no appType.
     */
    public void verifyMobileOtp(final String otp, String mOtpTemplate, final String mobileNumber, final String src, final LoadingInterface loadingInterface) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(otp))
            params.put("otp", otp);
        else if (!TextUtils.isEmpty(mOtpTemplate))
            params.put("template", mOtpTemplate);
        else {
            ToastUtils.show(context, context.getString(R.string.profile_otp_not_found));
            return;
        }
        params.put("mobile", mobileNumber);
        params.put("src", src);
        loadingInterface.startLoading(context.getString(R.string.profile_verifying));
        Request request = new GsonRequest<>(1, buildLocalizedUrl("/students/me/mobile/confirm", params), EventSuccessSimpleGson.class, response -> onSignupOtpResult(loadingInterface, response), error -> onMobileConfirmFailed(loadingInterface, error));
        request.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(request, "/students/me/mobile/confirm");
    }

    /**
     * Static because it uses no instance state. It posts SIGNUPVERIFY on success or
     * WRONG_OTP_ENTERED otherwise, and shows no toast.
     */
    private static void onSignupOtpResult(LoadingInterface loadingInterface, EventSuccessSimpleGson response) {
        loadingInterface.endLoading();
        if (response.success)
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.SIGNUPVERIFY));
        else
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.WRONG_OTP_ENTERED));
    }

    private void onMobileConfirmFailed(LoadingInterface loadingView, VolleyError error) {
        loadingView.endLoading();
        // A failed request posts GET_OTP_FAIL rather than WRONG_OTP_ENTERED, so subscribers can
        // tell a failed request from a wrong code.
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.GET_OTP_FAIL));
        getErrorMessage(context, "/students/me/mobile/confirm", error, false);
    }
}
