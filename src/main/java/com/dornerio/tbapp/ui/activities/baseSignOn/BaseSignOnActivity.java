/*
 * Turns Google, Facebook and Truecaller logins into a server token and a loaded student for the
 * sign-on screens that extend this class. Each provider's credential goes to SignUpViewModel
 * through socialConnect or socialConnectTrueCaller, and the view model's LiveData results return
 * through observeViewModel, which on success asks StudentApi for student details. EventGsonStudent
 * events from the EventBus, registered only between onStart and onStop, feed
 * handleStudentResponse. That method stores the student, calls the subclass's navigateAfterSignOn,
 * then either checks block status or hands the student to LoginModule. onCreate must run first
 * because it creates the view model, the dialog and the Facebook callback manager that later steps
 * use.
 */
package com.dornerio.tbapp.ui.activities.baseSignOn;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.events.ApiBlockedEvent;
import app.analytics.events.SignUpErrorEvent;
import events.SignUpMediumEvent;

import app.login.LoginModule;
import app.goal.state.AppPrefs;
import app.signup.viewmodel.SignUpViewModel;
import api2.StudentApi;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import app.shared.JsonUtils;
import com.dornerio.tbapp.base.utils.ToastUtils;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel;
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.testSeriesSections.models.Target;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import eventbus.CrashEvent;
import de.greenrobot.event.EventBus;

import dialogs.LoadingDialog;


import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Triple;

public abstract class BaseSignOnActivity extends BaseActivity {

    /**
     * Set only from successful EventGsonToken events; it keeps its previous value when a token
     * event fails.
     */
    protected Boolean lastIsSignUp = false;
    private Student student;
    private LoadingDialog progressDialog;
    private boolean studentLoaded = false;
    String accountName;
    private boolean enabled = true;
    private CallbackManager facebookCallbackManager;
    /**
     * Static, so its value is shared by every instance of this class in the process; only
     * onTargetsReceived sets it to true.
     */
    private static boolean skipOnBoarding = false;
    public SignUpViewModel signOnViewModel;
    /**
     * Stays null until onTargetsReceived accepts a list within the remote-config limit.
     */
    List<Target> targets = null;

    /**
     * Reads accounts directly only on API 21 and lower; on newer versions, or when no Google
     * account exists, it returns the empty string.
     */
    protected String getGoogleAccountName() {
        if (Build.VERSION.SDK_INT <= 21) {
            AccountManager accountManager = AccountManager.get(this);
            Account[] acc = accountManager.getAccountsByType("com.google");
            if (acc.length > 0) {
                return acc[0].name;
            }
        }
        return "";
    }

    /**
     * Fetches a Google OAuth token off the main thread behind its own loading dialog and, when a
     * token comes back, passes it to the view model under the "gplus" label. doInBackground
     * returns null for success and a message string for failure.
     */
    public class GoogleTokenTask extends AsyncTask<Void, Void, String> {

        String scope;
        Activity activity;
        String accountEmail;
        String token;
        LoadingDialog progressDialog;

        GoogleTokenTask(Activity activity, String accountName, String scope) {
            this.activity = activity;
            this.scope = scope;
            this.accountEmail = accountName;
            this.token = "";
            this.progressDialog = new LoadingDialog(activity);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // If fetchToken returns null after a GoogleAuthException, token becomes null and
                // onPostExecute skips socialConnect because the token is empty.
                token = fetchToken();
            } catch (IOException e) {
                // The returned text only marks a failure; onPostExecute shows the generic
                // unexpected_err message whatever its content.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    return "Google says : " + e.getMessage();
                }
                return "Something went wrong";
            }
            return null;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.connecting_to_google));
            progressDialog.show();
        }

        /**
         * Gets an authentication token from Google and handles any
         * GoogleAuthException that may occur.
         */
        protected String fetchToken() throws IOException {
            try {
                return GoogleAuthUtil.getToken(activity, accountEmail, scope);
            } catch (UserRecoverableAuthException userRecoverableException) {
                // The user can recover from this, so show some UI in the activity.
                ((BaseSignOnActivity) activity).handleGoogleAuthException(userRecoverableException);
            } catch (GoogleAuthException fatalException) {
                // Some other type of unrecoverable exception has occurred.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(activity, getString(R.string.could_not_fetch_token_is_your_phone_rooted));
                    }
                });
            }
            // Reached after either auth exception, so doInBackground reports success with no token
            // and onPostExecute does nothing further.
            return null;
        }

        @Override
        protected void onPostExecute(String errorMsg) {
            progressDialog.dismiss();
            if (errorMsg == null) {
                if (!TextUtils.isEmpty(token)) {
                    // onSocialLoginResult maps the "gplus" label to the medium "Google".
                    signOnViewModel.socialConnect("gplus", token);
                }
            } else {
                ToastUtils.show(BaseSignOnActivity.this, getString(R.string.unexpected_err));
            }
        }
    }

    /**
     * Builds the event name as "error : type", so error "Invalid token" with type "Facebook" gives
     * "Invalid token : Facebook"; an empty error leaves just the type.
     */
    protected void logSignUpError(String error, String type) {
        if (!TextUtils.isEmpty(error)) {
            AnalyticsTracker.trackEvent(new ApiBlockedEvent(error + " : " + type), this);
        } else {
            AnalyticsTracker.trackEvent(new ApiBlockedEvent(type), this);
        }
    }

    protected void setErrorBackground(EditText editText) {
        editText.setBackground(getResources().getDrawable(R.drawable.bg_tv_error_red));
    }

    /**
     * Resets every field passed; calling it with no arguments does nothing.
     */
    protected void setNormalBackground(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setBackground(getResources().getDrawable(R.drawable.bg_text_fields_grey));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before observeViewModel runs. The Facebook callback must be
        // registered before any result reaches onActivityResult.
        studentLoaded = false;
        progressDialog = new LoadingDialog(BaseSignOnActivity.this);
        facebookCallbackManager = CallbackManager.Factory.create();

        LoginModule.INSTANCE.updateLocale(getBaseContext());

        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Any label other than "gplus" is later reported as Facebook.
                signOnViewModel.socialConnect("fb", loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                if (exception != null) {
                    TextUtils.isEmpty(exception.getMessage());
                }
            }
        });
        signOnViewModel = new ViewModelProvider(this).get(SignUpViewModel.class);

        String deepLinkUrl = AppPrefs.getBranchDeferredDeeplink();
        // A deferred link such as "...?skipOnBoarding=true&goalId=abc" triggers
        // getTargetsFromGid("abc"), and a missing goalId sends "". The targets come back through
        // onTargetsReceived.
        if (deepLinkUrl.contains("skipOnBoarding=true")) {
            Uri uri = Uri.parse(deepLinkUrl);
            String gid = uri.getQueryParameter("goalId");
            signOnViewModel.getTargetsFromGid(gid != null ? gid : "");
        }
        observeViewModel();
    }

    protected boolean isValidPhone(String input) {
        // Requires exactly ten digits and nothing else, so "9876543210" passes while "98765 43210"
        // and "+919876543210" fail.
        return input.matches("[0-9]+") && input.length() == 10;
    }

    protected boolean isEmptyOrDigits(String input) {
        // True for null, for "" and for all-digit text.
        return TextUtils.isEmpty(input) || input.matches("[0-9]+");
    }

    protected boolean isAtLeastTwoChars(String input) {
        return input != null && input.length() >= 2;
    }

    protected boolean isAtLeastFiveChars(String input) {
        return input != null && input.length() >= 5;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events posted while the activity is stopped are not delivered here, because registration
        // lasts only from onStart to onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Dismissed before stopping so the dialog does not outlive the visible window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(CrashEvent event) {

    }

    protected void onLoginStarted() {

    }

    public void onLoginCancelled() {

    }

    /**
     * Student events are processed only once a server token is stored.
     */
    public void onEventMainThread(EventGsonStudent eventGsonStudent) {
        if (!(AppPrefs.getServerToken().isEmpty())) {
            handleStudentResponse(eventGsonStudent);
        }
    }

    /**
     * error may be a message String, an Integer string resource, or anything else, which falls
     * back to server_error_occurred. Only String errors are logged, and the logging sits in
     * finally so it still runs if showing the snackbar throws.
     */
    public void handleLoginError(Object error, String type) {
        progressDialog.endLoading();
        try {
            String errorMessage = "";
            if (error instanceof String) {
                errorMessage = (String) error;
            } else if (error instanceof Integer) {
                errorMessage = getString((Integer) error);
            }
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(R.string.server_error_occurred);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                AppUtils.showSnackbar(this, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (error instanceof String)
                logSignUpError((String) error, type);
        }

    }

    public void onEventMainThread(EventGsonToken eventGsonToken) {
        if (eventGsonToken.success) {
            lastIsSignUp = eventGsonToken.data.isSignUp;
        }
    }

    /**
     * Subclasses override this; the base returns "".
     */
    protected String getLoginSource() {
        return "";
    }
    /**
     * Called from handleStudentResponse after the student is saved to prefs, before the block
     * check or hand-off.
     */
    public abstract void navigateAfterSignOn();

    private void launchAccountPicker() {
        // Limits the picker to Google accounts. Its result returns to onActivityResult with
        // request code 1000.
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
        intent.putExtra("overrideTheme", 1);
        intent.putExtra("overrideCustomTheme", 0);
        try {
            startActivityForResult(intent, 1000);
        } catch (ActivityNotFoundException e) {
            // Thrown on devices that have no activity to handle the picker intent.
            ToastUtils.showToast(getApplicationContext(), getString(R.string.play_services_not_found));
        }
    }

    /**
     * The pair holds a success flag and either an EventGsonToken or an error object for
     * handleLoginError. For a new user on SignupActivity2 the attribute array becomes
     * {"signUp","medium","TrueCaller","screen","OnBoardingSignUp"}; any other subclass uses its
     * own simple name as the screen.
     */
    private void onTrueCallerResult(kotlin.Pair result) {
        if (result != null) {
            if ((Boolean) result.getFirst() && result.getSecond() instanceof EventGsonToken) {
                progressDialog.endLoading();
                String loginSignUpState;
                String searchSource;
                loginSignUpState = ((EventGsonToken) result.getSecond()).data.isSignUp ? "signUp" : "signIn";
                // getClass gives the runtime subclass, which is why the switch can tell the
                // screens apart.
                Class baseClass = getClass();
                String className = baseClass.getSimpleName();
                switch (className) {
                    case "LoginActivityV2":
                        searchSource = "OnBoardingLogin";
                        break;
                    case "SignupActivity2":
                        searchSource = "OnBoardingSignUp";
                        break;
                    case "SelectLangActivity":
                        searchSource = "SelectLanguageSignUp";
                        break;
                    default:
                        searchSource = className;
                        break;
                }
                new StudentApi().getStudentDetails("BaseSignOnActivity", BaseSignOnActivity.this,
                        progressDialog, ((EventGsonToken) result.getSecond()).data.tokenExpiry,
                        new String[]{loginSignUpState, "medium", "TrueCaller", "screen", searchSource});
            } else {
                handleLoginError(result.getSecond(), "TrueCaller");
            }
        }
    }

    /**
     * The triple holds a success flag, a provider label and either an EventGsonToken or an error.
     * The attribute array is built as in onTrueCallerResult, with medium "Google" or "Facebook".
     */
    private void onSocialLoginResult(Triple result) {
        if (result != null) {
            Boolean success = (Boolean) result.getFirst();
            String medium = null;
            // The second element is cast to String; "gplus" means Google and every other label
            // means Facebook.
            if (((String) result.getSecond()).equals("gplus")) {
                medium = "Google";
            } else {
                medium = "Facebook";
            }
            if (success && result.getThird() instanceof EventGsonToken) {
                progressDialog.endLoading();
                String type;
                String searchSource;
                type = ((EventGsonToken) result.getThird()).data.isSignUp ? "signUp" : "signIn";
                Class baseClass = getClass();
                String className = baseClass.getSimpleName();
                switch (className) {
                    case "LoginActivityV2":
                        searchSource = "OnBoardingLogin";
                        break;
                    case "SignupActivity2":
                        searchSource = "OnBoardingSignUp";
                        break;
                    case "SelectLangActivity":
                        searchSource = "SelectLanguageSignUp";
                        break;
                    default:
                        searchSource = className;
                        break;
                }
                new StudentApi().getStudentDetails(getClass().getSimpleName(), BaseSignOnActivity.this,
                        progressDialog, ((EventGsonToken) result.getThird()).data.tokenExpiry,
                        new String[]{type, "medium", medium, "screen", searchSource});
            } else {
                // The medium doubles as the error type, so a failed Google login is logged with
                // type "Google".
                handleLoginError(result.getThird(), medium);
            }
        }
    }

    /**
     * Every observer is tied to this activity's lifecycle, so results delivered while it is
     * inactive wait until it becomes active again.
     */
    public void observeViewModel() {
        signOnViewModel.getBlockedUserResult().observe(this, result -> handleResult(result));
        signOnViewModel.getTargetsLiveData().observe(this, targets -> onTargetsReceived(targets));
        signOnViewModel.getTrueCallerLiveData().observe(this, trueCallerResult -> onTrueCallerResult(trueCallerResult));
        signOnViewModel.getSocialConnectLiveData().observe(this, socialConnectResult -> onSocialLoginResult(socialConnectResult));
    }

    private void onTargetsReceived(List<Target> targetsList) {
        // A list is accepted when its size is within the remote limit: with a limit of 3, two
        // targets are stored and four are ignored, leaving skipOnBoarding unchanged. An empty list
        // passes whenever the limit is not negative.
        long maxTargets = RemoteConfigManager.getInstance().skipOnboardingTargetLimit();
        if (targetsList != null && targetsList.size() <= maxTargets) {
            targets = targetsList;
            skipOnBoarding = true;
        }
    }

    private void handleResult(RequestResult requestResult) {
        handleRequestResult(requestResult);
    }

    private void handleRequestResult(RequestResult<Object> requestResult) {
        // Success leads to the block check. Error means block status is unknown, so sign-on
        // continues with the hand-off. Any other subtype does nothing.
        if (requestResult instanceof RequestResult.Success) {
            handleBlockedUserResult((RequestResult.Success<Object>) requestResult);
        } else if (requestResult instanceof RequestResult.Error) {
            // Error occurred
            handOffStudent();
        }
    }

    /**
     * Needs student to have been set by handleStudentResponse; both paths that reach this method
     * start from there.
     */
    private void handOffStudent() {
        if (skipOnBoarding && targets != null) {
            // Runs only when the deep-link target lookup succeeded within the limit.
            signOnViewModel.autoMideRen(targets);
        }
        student.setSkipOnBoarding(skipOnBoarding);
        Pair studentPair = new Pair(this, student);
        LoginModule.INSTANCE.setStudent(studentPair);
    }

    /**
     * The flags are checked in the order firstTimeBlocked, selfUnblockWait, blockedUser, and a
     * null flag counts as false. Any true flag starts the block flow instead of the hand-off. A
     * body of another type changes nothing, including the prefs below.
     */
    private void handleBlockedUserResult(RequestResult.Success<Object> requestResult) {
        Object body = requestResult.getData();
        if (body instanceof BlockedUserDetails) {
            BlockedUserDetails blockResponse = (BlockedUserDetails) body;
            if (blockResponse.getData().getLoginState().getFirstTimeBlocked() != null
                    && blockResponse.getData().getLoginState().getFirstTimeBlocked()) {
                        Pair blockDetailsPair = new Pair(this, blockResponse);
                        LoginModule.INSTANCE.setAccountBlockFlow(blockDetailsPair);
            } else if (blockResponse.getData().getLoginState().getSelfUnblockWait() != null
                    && blockResponse.getData().getLoginState().getSelfUnblockWait()) {
                        Pair blockDetailsPair = new Pair(this, blockResponse);
                        LoginModule.INSTANCE.setAccountBlockFlow(blockDetailsPair);
            } else if (blockResponse.getData().getLoginState().getBlockedUser() != null
                    && blockResponse.getData().getLoginState().getBlockedUser()) {
                        Pair blockDetailsPair = new Pair(this, blockResponse);
                        LoginModule.INSTANCE.setAccountBlockFlow(blockDetailsPair);
            } else {
                handOffStudent();
            }
            // Written for every BlockedUserDetails body, whether or not the user turned out
            // blocked.
            AppPrefs.setFirstTimeBlockedUser(true);
            AppPrefs.setNeedToAcknowledge(false);
        }
    }

    protected void requestTrueCallerProfile() {
        // Requires initTrueCaller to have run. The profile arrives through the callbacks built
        // there.
        if (TruecallerSDK.getInstance().isUsable()) {
            TruecallerSDK.getInstance().getUserProfile(this);
        }
    }

    protected void startGoogleSignIn() {
        launchAccountPicker();
    }

    /**
     * A failed response shows its message and stops. A student without an id or token is marked
     * loaded but not saved or navigated.
     */
    protected void handleStudentResponse(EventGsonStudent eventGsonStudent) {

        if (!eventGsonStudent.success) {
            ToastUtils.show(this, eventGsonStudent.message);
            return;
        }

        studentLoaded = true;
        this.student = eventGsonStudent.data;
        if (TextUtils.isEmpty(student._id) || TextUtils.isEmpty(student.tbToken)) {
            return;
        }
        // True on a first login, when no user id is stored, or when the stored id differs from
        // this student's.
        if (!AppPrefs.isRelogin() || AppPrefs.getUserId() == null ||
                AppPrefs.getUserId().compareTo(student._id) != 0) {
            AppPrefs.setDeepLinkUrl(AppPrefs.getDeepLinkUrl());
        }
        signOnViewModel.setStudentDataInSharedPrefs(student);
        AppPrefs.setRelogin(false);
        // Prefs are saved and the relogin and session state cleared before the subclass navigates.
        AppPrefs.clearSessionToken();
        navigateAfterSignOn();
        // Block details are fetched only when both the remote toggle and the pref are on;
        // otherwise the student is handed off at once.
        if (RemoteConfigManager.getInstance().toggleAccountBlock()  && AppPrefs.isShowBlockedFragment()) {
            signOnViewModel.getBlockedDetailsOfUser(student._id);
        } else {
            handOffStudent();
        }
    }

    /**
     * Wrapped in runOnUiThread because GoogleTokenTask calls it from its background thread. Both
     * branches use request 1001, whose OK result retries fetchGoogleToken.
     */
    public void handleGoogleAuthException(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException) e)
                            .getConnectionStatusCode();
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, BaseSignOnActivity.this, 1001);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException) e).getIntent();
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    /**
     * Must run before requestTrueCallerProfile. A shared profile becomes a TrueCallerProfileModel
     * of payload, signature, algorithm and phone number for the view model; a failure is logged
     * and tracked with its error type; verification-required is ignored.
     */
    public void initTrueCaller() {

        ITrueCallback sdkCallback = new ITrueCallback() {

            @Override
            public void onSuccessProfileShared(TrueProfile trueProfile) {
                String result = JsonUtils.Companion.toJson(trueProfile);
                // Throws NullPointerException if serialization gives null, which stops the
                // callback before the model is built.
                Objects.requireNonNull(result);
                TrueCallerProfileModel
                        trueCallerProfileModel =
                        new TrueCallerProfileModel(trueProfile.payload, trueProfile.signature,
                                trueProfile.signatureAlgorithm, trueProfile.phoneNumber);
                signOnViewModel.socialConnectTrueCaller(trueCallerProfileModel);
            }

            @Override
            public void onFailureProfileShared(TrueError trueError) {
                String result = JsonUtils.Companion.toJson(trueError);
                Objects.requireNonNull(result);
                Log.e("truecaller", result);
                AnalyticsTracker.trackEvent(new SignUpErrorEvent(new SignUpErrorAttributes(BaseSignOnActivity.this.getClass().getSimpleName(), "truecaller", "truecaller error",trueError.getErrorType())), BaseSignOnActivity.this);
            }

            @Override
            public void onVerificationRequired(TrueError trueError) {

            }
        };

        final int btnBackgroundColor = ContextCompat.getColor(this, R.color.dodger_blue);
        final int textColor =  ContextCompat.getColor(this, R.color.white);
        final TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(this, sdkCallback)
                .consentMode(128)
                .buttonColor(btnBackgroundColor)
                .buttonTextColor(textColor)
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .footerType(256)
                .privacyPolicyUrl("https://learning-app.example/privacy-policy")
                .termsOfServiceUrl("https://learning-app.example/terms-of-service")
                .consentTitleOption(0)
                .build();

        TruecallerSDK.init(trueScope);
    }

    protected boolean isValidEmail(String email) {
        Pattern VALID_EMAIL_ADDRESS_REGEX = Patterns.EMAIL_ADDRESS;
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return matcher.matches();
    }

    /**
     * Code 1000 is the account picker, and 1001 or 1002 with OK retries the token. Everything
     * else, including 1001 or 1002 without OK, goes to Truecaller when its SDK is usable. The
     * Facebook manager receives every result regardless of branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The picker's OK result is expected to carry the chosen account name, which
                // fetchGoogleToken then uses.
                accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                AnalyticsTracker.trackEvent(new SignUpMediumEvent(AnalyticsTracker.getCurrentScreenName(), "", "SignUp", "Google"), this);
                fetchGoogleToken();
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.showToast(this, getString(R.string.no_account_selected));
            }
        } else if ((requestCode == 1001 || requestCode == 1002) && resultCode == Activity.RESULT_OK) {
            fetchGoogleToken();
        } else {
            if (TruecallerSDK.getInstance().isUsable()) {
                TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            }
        }
        facebookCallbackManager.onActivityResult(requestCode,
                resultCode, data);
    }

    /**
     * A null account name reopens the picker. After a recovery result the name is already set, so
     * the task starts directly when a network is available.
     */
    private void fetchGoogleToken() {
        if (accountName == null) {
            launchAccountPicker();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            GoogleTokenTask googleTokenTask = new GoogleTokenTask(BaseSignOnActivity.this,
                    accountName, "oauth2:profile email");
            googleTokenTask.execute();
        } else {
            ToastUtils.showToast(this, getString(R.string.please_connect_to_internet));
        }
    }
}
