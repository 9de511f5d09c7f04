/*
 * Static helpers used across the app's screens: parsing and formatting server date strings,
 * sharing text and images through Android intents, building dialogs (language change, question
 * report, forced or optional update, removing a saved article), sending non-fatal reports to
 * Crashlytics, and small string and number conversions. Image sharing runs in a fixed order. A
 * view is drawn into a bitmap, saveBitmapToCache writes it to images/image.png under the cache
 * directory, getImageUri turns that same path into a FileProvider URI, and shareImageUri sends it.
 * Several share helpers return an empty string on success and a user-facing message on failure.
 * Persistent state lives only in AppPrefs and that single cached image file.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.analytics.events.AnalyticsEvent2;
import app.channel.LegacyModule;
import app.goal.state.AppPrefs;
import app.goal.state.BlogDataStore;
import app.shared.ResultCallback;
import api2.StudentApi;
import api2.VaultApi;

import com.facebook.share.model.ShareLinkContent;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.android.blog.BlogsFragment;
import com.dornerio.tbapp.android.ecards.RedeemFragment;
import com.dornerio.tbapp.android.navdrawer.vault.VaultFragment;
import com.dornerio.tbapp.android.practise.ChaptersListActivity;
import com.dornerio.tbapp.android.practise.PracticeActivity;
import com.dornerio.tbapp.android.referral.referral_page_mvp.ReferralPageFragment;
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesFragment;
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.SettingsFragment;
import com.dornerio.tbapp.android.ui.activities.examscreen.preparation.ExamPreparationActivity;
import com.dornerio.tbapp.android.ui.activities.practice.PractiseTabsFragment;
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.explore.TestSeriesExploreFragment;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.questions.ReportQuestionModel;
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository;
import com.dornerio.tbapp.transactionsScreen.NewTransactionFragment;
import com.dornerio.tbapp.ui.R;
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity;
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.GalraVelDashboardFragment;

import blog.BlogTitleCache;
import de.greenrobot.event.EventBus;
import dialogs.LoadingDialog;
import ui.AlertDialogView;
import host.ActivityHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * All members are static, so callers never create an instance, and nothing is kept between calls
 * except AppPrefs values, crash-log entries and the one cached share image.
 */
public class CommonUtils {

    /** A server time string as a Date (see AppUtils.parseServerTime). */
    public static Date parseServerTime(String date) {
        return AppUtils.parseServerTime(date);
    }

    /**
     * Asks the package manager for the package's info. Success means the package is installed, and
     * a NameNotFoundException is turned into false, so the method never throws for an unknown
     * package.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns exactly what AppPrefs reports through isFacebookSdkInitialized; no user id or token
     * is checked here.
     */
    public static boolean isLoggedIn() {
        return AppPrefs.isFacebookSdkInitialized();
    }

    /**
     * True only when the stored user id is non-null and non-empty and the relogin flag is off;
     * redirectToLanguageIfNeeded uses this to decide whether the current screen may continue.
     */
    public static boolean isLanguageSelected() {
        return (AppPrefs.getUserId() != null && !AppPrefs.getUserId().isEmpty() && !AppPrefs.isRelogin());
    }

    /**
     * A null string returns false. Any other string is accepted unless it is held, by exact match,
     * in the excluded-keys collection of BlogTitleCache.Constants.
     */
    public static boolean isNotExcluded(String reg) {

        if (reg == null)
            return false;
        return !BlogTitleCache.Constants.excludedKeys.contains(reg);
    }

    /**
     * Rejects null or empty input, the all-zero sentinel timestamp, and any string whose first
     * four characters are "0001", so a placeholder year fails even with a different time part.
     */
    public static Boolean isValidDateString(String dateString) {
        return !(TextUtils.isEmpty(dateString) ||
                dateString.equalsIgnoreCase("0001-01-01T00:00:00Z") ||
                dateString.substring(0, 4).equals("0001"));
    }

    /**
     * Fills the shared alert layout with the language_change_alert text. Its "%1$s" placeholder is
     * replaced literally by English or Hindi rather than through String.format. The caller
     * supplies the labels for both buttons. No only closes the dialog.
     */
    public static void showLanguageChangeDialog(final Context context, String yes, String no, final boolean isEnglish) {

        final AlertDialogView dialog = new AlertDialogView(context, 1, R.layout.dialog_alert);

        Resources resources = context.getResources();
        String message = isEnglish ?
                resources.getString(com.dornerio.tbapp.resource_module.R.string.language_change_alert).replace("%1$s", "English") :
                resources.getString(com.dornerio.tbapp.resource_module.R.string.language_change_alert).replace("%1$s", "Hindi");

        ((TextView) dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary)).setText(message);
        ((Button) dialog.findViewById(com.dornerio.tbapp.R.id.button_yes)).setText(yes);
        ((Button) dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no)).setText(no);

        dialog.findViewById(com.dornerio.tbapp.R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //save prefs
                AppPrefs.setPrefLanguage(isEnglish ? "English" : "Hindi");
                // Must run after the preference is saved: trackEvent reads the language back from
                // AppPrefs to send it in the profile update, so reversing the two lines would send
                // the old value.
                trackEvent(context);

                dialog.dismiss();
            }
        });

        dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Null counts as 0 and a List gives its size. Any other type also gives 0, but first records a
     * non-fatal exception so the unexpected type shows up in crash reports.
     */
    public static int getLength(Object o) {
        if (o == null)
            return 0;
        else if (o instanceof List)
            return ((List) o).size();
        else {
            Exception exception = new Exception("Unknown type in length");
            logException(exception);
            return 0;
        }
    }

    /**
     * Records the exception as a non-fatal Crashlytics report; nothing is rethrown, so callers
     * carry on normally.
     */
    public static void logException(Exception exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /** Adds [message] to the crash reports' log, without reporting an error. */
    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * Wraps the message in a new exception and strips its top frame, so the recorded trace starts
     * at whoever called reportError, not inside this helper.
     */
    public static void reportError(String str) {
        Exception exception = new Exception(str);
        trimStackTrace(exception);
        logException(exception);
    }

    /**
     * Tries the store app first through the market scheme. If no activity handles that, an
     * ActivityNotFoundException switches to the web details page for the same package. NO_HISTORY
     * keeps the store screen off this app's back stack in both cases.
     */
    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        }
    }

    /**
     * Picks a pattern from the string's shape. A trailing Z selects a GMT pattern, and a dot
     * selects the one with milliseconds, so "…T10:15:30.123Z" uses "ss.SSS'Z'" in GMT. Strings
     * without Z are read in the device's default time zone. Null or empty input gives null, and a
     * failed parse is logged and gives null.
     */
    public static Date parseDate(String date) {
        if (date == null || date.isEmpty())
            return null;
        SimpleDateFormat dateFormat;
        // The all-zero sentinel maps to Date(0), the epoch, instead of a year-1 date, so later
        // comparisons treat it as the earliest time.
        if (date.equals("0001-01-01T00:00:00Z"))
            return new Date(0);
        // The literal 'Z' in these patterns is only matched as text, so the time zone must be set
        // to GMT by hand for the result to be read as UTC.
        if (date.endsWith("Z")) {
            dateFormat = date.contains(".") ?
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        } else {
            // No setTimeZone call on this branch, so these strings are read as local device time.
            if (date.contains("."))
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            else
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }

        Date new_date = null;
        try {
            new_date = dateFormat.parse(date);
        } catch (ParseException e) {
            if (date.compareTo("0001-01-01T00:00:00Z") == 0)
                return null;
            else
                logException(e);
            return null;
        }
        return new_date;
    }

    /**
     * Called only from reportError, where frame 0 is reportError itself; removing it makes the
     * caller the top frame. An empty or null trace is left as it is.
     */
    private static void trimStackTrace(Exception exception) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        if (stackTrace != null && stackTrace.length != 0) {
            List<StackTraceElement> stack = new ArrayList<>(Arrays.asList(stackTrace));
            stack.remove(0);
            StackTraceElement[] newStackTrace = new StackTraceElement[stack.size()];
            stack.toArray(newStackTrace);
            exception.setStackTrace(newStackTrace);
        }
    }

    /**
     * Returns true when the caller may continue. Otherwise any incoming intent data URL is stored
     * in AppPrefs, the language picker is started, and the current activity finishes, and the
     * caller should stop its setup when it sees false.
     */
    public static boolean redirectToLanguageIfNeeded(Activity activity, Intent intent) {
        if (isLanguageSelected()) return true;
        if (intent != null && intent.getData() != null)
            AppPrefs.setDeepLinkUrl(intent.getData().toString());
        activity.startActivity(new Intent(activity, SelectLangActivity.class));
        activity.finish();
        return false;
    }

    /**
     * The context is cast to Activity, so it must be one. Options 0 matches neither the option 1
     * nor the option 2 branch in shareImageUri, so this always ends in the system chooser with
     * subject as its title.
     */
    public static String shareBitmap(Context context, Bitmap bitmap, String shareText, String subject) {
        return shareBitmapWithSubject(context, bitmap, shareText, subject, 0, (Activity) context);
    }

    /**
     * Passes an empty link, so the shared text becomes shareText followed by two newlines.
     */
    public static String shareBitmapWithSubject(Context context, Bitmap bitmap, String shareText,
                                                String subject, int options, Activity activity) {
        return shareBitmapToApps(context, bitmap, shareText, "", subject, options, activity);
    }

    /**
     * Returns "" when the image was saved and handed to a share target. Otherwise it returns the
     * message to show, either the save error from saveBitmapToCache or the null-URI text from
     * shareImageUri.
     */
    public static String shareBitmapToApps(Context context, Bitmap bitmap, String shareText,
                                           String uri, String subject, int options, Activity activity) {
        String message = saveBitmapToCache(context, bitmap);
        // Computed before the save result is checked. It points at the same images/image.png that
        // saveBitmapToCache writes, so the two paths must stay in step.
        Uri imageUri = getImageUri(context);
        // Sharing is attempted only when the save returned the empty string that means success.
        if (TextUtils.isEmpty(message)) {
            message = shareImageUri(context, imageUri, shareText, uri, subject, options, activity);
        }
        return message;
    }

    /**
     * Builds an article link from the post's slug and id plus tracking parameters, and prefixes
     * the HTML-stripped title. The spinner replaces the share icon only for the duration of this
     * call, since starting the chooser returns at once.
     */
    public static void shareBlogPost(Context context, BlogPost post, ProgressBar progressBar, ImageView shareImageView) {
        String url = "https://learnhub.example/blog/"
                + post.slug + "?id="
                + post.id + "&utm_source=LHApp&utm_campaign=ArticleSharing" +
                "&utm_medium=SocialShare&utm_content=" + post.id;
        String shareText = "[LearnHub] " + stripHtml(post.title) +
                ". Read here " + url;
        shareImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        CommonUtils.shareText(context, context.getString(com.dornerio.tbapp.resource_module.R.string.share), shareText);
        shareImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The flag picks the test-series or course template, each formatted with the name. The share
     * URL is appended after a blank line, and the chooser title is a fixed string.
     */
    public static void shareCourse(Boolean isTreeTS, Context context, String name, String shareUrl) {
        if (isTreeTS)
            CommonUtils.shareText(context, "Share course", context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_testSeries_content, name)+"\n\n"+shareUrl);
        else
            CommonUtils.shareText(context, "Share course", context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, name)+"\n\n"+ shareUrl);
    }

    /**
     * Option 2 targets the package named by the whatsapp_uri resource and option 1 the one named
     * by facebook_uri, each only when that package is installed. Every other case, including a
     * missing package, falls back to the chooser. Returns "" once a target is started.
     */
    private static String shareImageUri(Context context, Uri imageUri,
                                        String shareText, String uri, String subject, int options, Activity activity) {
        // The caller shows this text as a toast, so a null URI ends the share with a message
        // instead of an exception.
        if (imageUri == null) return "ContentUri is null";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                shareText + "\n\n" + uri);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // setPackage sends the intent straight to that app with no chooser, carrying both the
        // image stream and the text.
        if (options == 2 && isPackageInstalled(context, context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.whatsapp_uri))) {
            shareIntent.setPackage(context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.whatsapp_uri));
            context.startActivity(shareIntent);
        } else if (options == 1 && isPackageInstalled(context, context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.facebook_uri))) {
            new com.facebook.share.widget.ShareDialog(activity);
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(uri))
                    .build();
            com.facebook.share.widget.ShareDialog.show(activity, linkContent);
        } else {
            // Reached for options other than 1 and 2, or when the chosen app is not installed;
            // subject becomes the chooser heading.
            context.startActivity(Intent.createChooser(shareIntent, subject));
        }
        return "";
    }

    /**
     * Measuring and drawing happen in ShareImageTask. The context is set before execute so that
     * onPreExecute and the later steps can read resources from it.
     */
    public static void shareViewAsImage(Context context, View view, String shareText) {
        ShareImageTask task = new ShareImageTask(view, shareText);
        task.setContext(context);
        task.execute();
    }

    public static void shareLesson(Context context, String lessonName, String uri) {
        CommonUtils.shareText(context, "Share lesson",
                context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_lesson_content, lessonName)+"\n\n" + uri);
    }


    /**
     * Sends plain text through the system chooser; title is the chooser heading, not a subject
     * extra.
     */
    public static void shareText(final Context context, String title, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Shows a long snackbar on the activity's content view with a dismiss action. Its background
     * is green only when the message equals the transaction_successfull string and coral red
     * otherwise, and the text may wrap to five lines.
     */
    private static void showSnackbar(final Activity activity, String message) {
        final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(com.dornerio.tbapp.resource_module.R.string.dismiss_snackbar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                }
        );
        snackbar.setActionTextColor(-1);
        View view = snackbar.getView();
        if (!TextUtils.isEmpty(message) && (message.equals(activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull)))) {
            view.setBackgroundColor(activity.getResources().getColor(com.dornerio.tbapp.libs.R.color.green));
        } else {
            view.setBackgroundColor(activity.getResources().getColor(com.dornerio.tbapp.libs.R.color.coral_red));
        }
        TextView textView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The text view is looked up by the material library's id; the null check keeps the
        // max-lines tweak from crashing if that lookup fails.
        if (textView != null)
            textView.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Services get nothing, since they have no window for a snackbar. An empty error is replaced
     * by the generic server_error_occurred text. Activities get a snackbar, and any other context
     * gets a long toast.
     */
    public static void showErrorMessage(Context context, String error) {
        if (context instanceof Service) {
            return;
        }
        if (TextUtils.isEmpty(error)) {
            error = context.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred);
        }
        if (context instanceof Activity) {
            showSnackbar((Activity) context, error);
        } else {
            showToastLong(context, error);
        }
    }


    /**
     * Builds and shows a dialog with six toggleable report reasons and a free-text box. On submit
     * it checks the input, dismisses, passes the types and text to resultCallback if one is given,
     * and then passes a ReportQuestionModel to reportCallback, which must not be null. The
     * returned dialog is already showing.
     */
    private static Dialog buildReportDialog(final Activity activity,
                                            final String questionId,
                                            final boolean showReportOne,
                                            final String subjectId, final boolean hasTypeAnswer,
                                            final ResultCallback<HashMap<String, ?>, Boolean> resultCallback, final String examId, final String topicId, final String source_id, final ReportCallback reportCallback) {

        DoubtOneToOneEnableModel getDoubtOneToOneEnable = RemoteConfigManager.getInstance().doubtOneToOneEnable();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.dornerio.tbapp.base_question.R.layout.dialog_flag_incorrect);
        TextView doubtReportHeader = dialog.findViewById(com.dornerio.tbapp.base_question.R.id.header_report);
        // The header switches to the doubt wording only when remote config supplies the model and
        // its flag is set; otherwise the layout's default header stays.
        if (getDoubtOneToOneEnable != null) {
            if (getDoubtOneToOneEnable.getChangeReportToDoubt()) {
                doubtReportHeader.setText(com.dornerio.tbapp.R.string.doubt_report);
            }
        }
        final EditText otherEditText = dialog.findViewById(com.dornerio.tbapp.base_question.R.id.other_edit_text);
        final View marginEditText1 = dialog.findViewById(com.dornerio.tbapp.base_question.R.id.edit_text_divider_flag_incorrect);
        final Button submitButton = (Button) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.buttin_submit_flag_incorrect);
        RelativeLayout layout1 = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_wrong_ques);
        RelativeLayout layout2 = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_wrong_answer);
        RelativeLayout layout3 = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_format_issue);
        RelativeLayout layout4 = ((RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_no_solution));
        RelativeLayout layout5 = ((RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_report_wrong_translated_question));
        RelativeLayout layoutOther = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_other);
        final ScrollView scrollView = (ScrollView) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.options_scroll_view);

        // One flag per reason, in this order: wrong question, wrong answer, format issue, no
        // solution, wrong translation, other. The click listener and the submit handler both index
        // it this way.
        final boolean[] selectedOptions = {false, false, false, false, false, false};

        View.OnClickListener onClickListener = new View.OnClickListener() {
            // The number of reasons currently selected, kept in step with selectedOptions by
            // adding or removing one on each toggle.
            int selectedCount = 0;

            private void updateSelection(boolean isChecked) {
                // When this is the first selection (count still zero before the change), the
                // scroll view is asked to bring the text box into view, after the current layout
                // pass.
                if (selectedCount == 0)
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, otherEditText.getTop());
                        }
                    });
                if (isChecked) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }

                // The text box and its divider show while at least one reason is selected and hide
                // again when the count drops back to zero.
                int visibilityValue = (selectedCount == 0) ? View.GONE : View.VISIBLE;
                marginEditText1.setVisibility(visibilityValue);
                otherEditText.setVisibility(visibilityValue);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Maps the clicked row's id to its slot in selectedOptions; any id not listed
                // falls back to slot 0.
                int index =
                        (id == com.dornerio.tbapp.base_question.R.id.container_wrong_ques ? 0 :
                                (id == com.dornerio.tbapp.base_question.R.id.container_wrong_answer ? 1 :
                                        (id == com.dornerio.tbapp.base_question.R.id.container_format_issue ? 2 : (id == com.dornerio.tbapp.base_question.R.id.container_no_solution ? 3 : (id == com.dornerio.tbapp.base_question.R.id.container_report_wrong_translated_question ? 4 : (id == com.dornerio.tbapp.base_question.R.id.container_other ? 5 : 0))))));
                // Toggles the flag, mirrors it in the row's selected state for styling, and
                // updates the count with the new value.
                selectedOptions[index] = !selectedOptions[index];
                view.setSelected(selectedOptions[index]);
                updateSelection(selectedOptions[index]);
            }
        };

        layout1.setOnClickListener(onClickListener);
        // Rows 2, 4 and 5 appear only when hasTypeAnswer or showReportOne is true; the other three
        // rows are always shown.
        layout2.setVisibility((hasTypeAnswer || showReportOne) ? View.VISIBLE : View.GONE);
        layout2.setOnClickListener(onClickListener);
        layout3.setOnClickListener(onClickListener);
        layout4.setVisibility((hasTypeAnswer || showReportOne) ? View.VISIBLE : View.GONE);
        layout4.setOnClickListener(onClickListener);
        layout5.setVisibility((hasTypeAnswer || showReportOne) ? View.VISIBLE : View.GONE);
        layout5.setOnClickListener(onClickListener);
        layoutOther.setOnClickListener(onClickListener);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Each selected reason adds its label and requires the text box to hold at least
                // 20 characters. The first selected reason that fails scrolls to the box, shows a
                // toast and returns without closing the dialog, and one valid text is shared by
                // all reasons.
                final ArrayList<String> selectedResult = new ArrayList<>();
                String value = "";
                boolean isChecked = false;
                if (selectedOptions[0]) {
                    selectedResult.add(activity.getString(com.dornerio.tbapp.resource_module.R.string.report_question_type1));
                    value = otherEditText.getText().toString();
                    isChecked = true;
                    if (TextUtils.isEmpty(otherEditText.getText()) || otherEditText.getText().toString().length() < 20) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, otherEditText.getTop());
                            }
                        });
                        Toast.makeText(activity.getApplicationContext(), activity.getBaseContext().getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (selectedOptions[1]) {
                    selectedResult.add(activity.getString(com.dornerio.tbapp.resource_module.R.string.report_question_type2));
                    value = otherEditText.getText().toString();
                    isChecked = true;
                    if (TextUtils.isEmpty(otherEditText.getText()) || otherEditText.getText().toString().length() < 20) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, otherEditText.getTop());
                            }
                        });
                        Toast.makeText(activity.getApplicationContext(), activity.getBaseContext().getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (selectedOptions[2]) {
                    selectedResult.add(activity.getString(com.dornerio.tbapp.resource_module.R.string.report_question_type3));
                    value = otherEditText.getText().toString();
                    isChecked = true;
                    if (TextUtils.isEmpty(otherEditText.getText()) || otherEditText.getText().toString().length() < 20) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, otherEditText.getTop());
                            }
                        });
                        Toast.makeText(activity.getApplicationContext(), activity.getBaseContext().getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (selectedOptions[3]) {
                    selectedResult.add(activity.getString(com.dornerio.tbapp.resource_module.R.string.report_question_type4));
                    value = otherEditText.getText().toString();
                    isChecked = true;
                    if (TextUtils.isEmpty(otherEditText.getText()) || otherEditText.getText().toString().length() < 20) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, otherEditText.getTop());
                            }
                        });
                        Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (selectedOptions[4]) {
                    selectedResult.add(activity.getString(com.dornerio.tbapp.resource_module.R.string.report_wrong_translation));
                    value = otherEditText.getText().toString();
                    isChecked = true;
                    if (TextUtils.isEmpty(otherEditText.getText()) || otherEditText.getText().toString().length() < 20) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, otherEditText.getTop());
                            }
                        });
                        Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (selectedOptions[5]) {
                    // Unlike the other reasons, this label is the fixed string "other", not a
                    // localized resource.
                    selectedResult.add("other");
                    value = otherEditText.getText().toString();
                    isChecked = true;
                    if (TextUtils.isEmpty(otherEditText.getText()) || otherEditText.getText().toString().length() < 20) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, otherEditText.getTop());
                            }
                        });
                        Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                final String finalValue = value;
                // Nothing selected gives the same toast and keeps the dialog open.
                if (!isChecked) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // resultCallback is optional and gets a map with "types" (the selected labels) and
                // "value" (the text). reportCallback is called with no null check, after the
                // dialog is dismissed.
                if (resultCallback != null) {
                    resultCallback.onResult(new HashMap<String, Object>() {
                        {
                            put("types", selectedResult);
                            put("value", finalValue);
                        }
                    });
                }
                ReportQuestionModel questionModel = new ReportQuestionModel(questionId, examId, selectedResult, finalValue, topicId, source_id);
                reportCallback.onReportSubmit(questionModel);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Always passes hasTypeAnswer as true, so on this path every reason row is visible whatever
     * showReportOne is.
     */
    public static Dialog showReportDialog(Activity activity,
                                          final String questionId,
                                          final boolean showReportOne,
                                          final String subjectId,
                                          final ResultCallback resultCallback, String examId, String topicId, String source_id, ReportCallback reportCallback) {
        return buildReportDialog(activity, questionId, showReportOne, subjectId, true, resultCallback, examId, topicId, source_id, reportCallback);
    }

    /**
     * Converts the screen width to dp and allows one column per 42 dp, capped at the requested
     * count. Example: 1080 px at density 3 is 360 dp, and 360 / 42 gives 8, so asking for 10
     * returns 8 and asking for 5 returns 5.
     */
    public static int getGridColumnCount(Context context, int requiredColumns) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screenDensity = ((int) (displaymetrics.widthPixels / displaymetrics.density));
        final int WIDTH_MOQUIZ_ITEM = 42;
        int actualColumn = (int) (screenDensity / WIDTH_MOQUIZ_ITEM);

        return requiredColumns > actualColumn ? actualColumn : requiredColumns;
    }


    /**
     * Shows the terms layout in a plain dialog; no buttons are wired here, so it closes only
     * through the dialog's default cancel behaviour.
     */
    public static void showTermsAndConditions(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.dornerio.tbapp.R.layout.dialog_terms_and_conditions);
        dialog.show();
    }

    /**
     * Asks for confirmation before removing a saved article. Yes updates the local store, possibly
     * the server, the bookmark icon, listeners, analytics and the saved-articles repository, then
     * closes. No only dismisses.
     */
    public static void confirmRemoveBlogPost(final Context context, final String mScreenName,
                                             final BlogPost post,
                                             final BlogDataStore blogDataStore,
                                             final ImageView imageView,
                                             final String source) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_alert);

        ((TextView) dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary))
                .setText(context.getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit));
        ((Button) dialog.findViewById(com.dornerio.tbapp.R.id.button_yes))
                .setText(context.getString(com.dornerio.tbapp.resource_module.R.string.remove));
        ((Button) dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no))
                .setText(context.getString(com.dornerio.tbapp.resource_module.R.string.no));

        dialog.findViewById(com.dornerio.tbapp.R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server is sent the post only when the local store reports it actually
                // removed it, so a post that was not stored triggers no upload.
                if (blogDataStore.removePost(post.id))
                    new VaultApi().uploadBlogPosts(context, AppPrefs.getUserId(),
                            new BlogPost[] {post}, false, false);
                // Inside ExamPreparationActivity the icon image is left unchanged; it is still
                // made visible and deselected below.
                if (!(context instanceof ExamPreparationActivity))
                    imageView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_bookmark);
                imageView.setVisibility(View.VISIBLE);
                // Subscribers on the default EventBus receive this exact string, so it must match
                // what they check for.
                EventBus.getDefault().post("blogPostDeleted");
                AnalyticsTracker.logEvent(
                        new AnalyticsEvent2(
                                mScreenName, "",
                                "Article UnSave Offline", post.title), context);
                showToastShort(context, context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.article_removed));
                SavedArticlesRepository.Companion companion = SavedArticlesRepository.Companion;
                companion.getInstance().deleteBlogPost(post);
                post.saved = false;
                imageView.setSelected(false);
                dialog.dismiss();
            }
        });

        dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Does nothing for a null context or an empty message. Uses the application context so the
     * toast does not hold on to an activity.
     */
    public static void showToastLong(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural content size, lays it out
     * at that size, and draws it into a new ARGB_8888 bitmap of the same size. Views not yet on
     * screen can be captured this way.
     */
    public static Bitmap captureViewBitmap(View v) {
        int windowWidth = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        v.measure(windowWidth, windowHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bmp = null;
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        bmp = Bitmap.createBitmap(v.getMeasuredWidth(),
                v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }

    /**
     * Same guards as showToastLong: a null context or an empty message shows nothing.
     */
    public static void showToastShort(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows a short message to the user (a short toast). */
    public static void showMessage(Context context, String msg) {
        showToastShort(context, msg);
    }

    /** The short toast under the name most screens call it by. */
    public static void showToast(Context context, String msg) {
        showToastShort(context, msg);
    }


    /**
     * Writes the bitmap as PNG to images/image.png under the cache directory, creating the folder
     * if needed. The quality value does not matter for PNG. Returns "" on success or the
     * could_not_create_img_to_send message on an IOException. The file name is fixed, so each
     * share overwrites the last image.
     */
    private static String saveBitmapToCache(Context context, Bitmap bitmap) {
        File imagePath;
        FileOutputStream fos;
        String filename = context.getString(com.dornerio.tbapp.resource_module.R.string.could_not_create_img_to_send);
        try {
            imagePath = new File(context.getCacheDir(), "images");
            imagePath.mkdirs();
            fos = new FileOutputStream(imagePath + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            filename = "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Uses AppPrefs' counter for the new build. Zero means show nothing, a positive value allows a
     * dismissible prompt, and a negative value forces the update. The counter is decremented every
     * time the dialog is shown.
     */
    public static void showUpdateDialog(final Context context) {
        if (AppPrefs.getUpTimesIfNewBuild() == 0)
            return;
        // a negative count means the update cannot be skipped
        boolean forceUpdate = AppPrefs.getUpTimesIfNewBuild() < 0;

        // Done after forceUpdate is read, so the decision uses the value from before this showing.
        AppPrefs.decrementUpTimes();
        String str = AppPrefs.getUpMessage();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary))
                .setText(str);
        dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.dornerio.tbapp.R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the store does not dismiss the dialog, so a forced prompt is still there
                // when the user comes back.
                openPlayStore(context);
            }
        });
        // Hiding No and disabling cancel leaves the store button as the only way out.
        if (forceUpdate) {
            dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Takes the string's ISO-8859-1 bytes and reads them again as UTF-8. This repairs text that
     * was decoded with the wrong charset: "Ã©" becomes "é". Null gives "", and on an encoding
     * error the input is returned unchanged and the error logged.
     */
    public static String convertToUtf8(String dString) {
        if (dString == null) return "";
        String text = dString;
        try {
            text = new String(dString.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            logException(e);
        }

        return text;
    }

    /**
     * A null chapter does nothing. Otherwise the chapter goes in the "chapter" extra, the open is
     * logged to analytics, and PracticeActivity starts.
     */
    public static void openPracticeChapter(Context context, Chapter chapter, String parentParams) {
        if (chapter == null)
            return;
        Intent intent = new Intent(context, PracticeActivity.class);
        intent.putExtra(
                "chapter",
                chapter);
        AnalyticsTracker.logEvent(
                new AnalyticsEvent2("Practice", "Practice Tab", "Chapter Opened ", chapter.chapterName), context);
        context.startActivity(intent);
        // The slide transition must come right after startActivity to apply. The ActivityHost
        // branch casts to BaseActivity, so a host passed here must also extend BaseActivity.
        if (context instanceof ActivityHost) {
            ((BaseActivity) (context)).overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
        } else if (context instanceof ChaptersListActivity) {
            ((ChaptersListActivity) (context)).overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
        }
    }

    /**
     * Scales by the screen's horizontal dpi over 160 and rounds. Example: with xdpi 320, 10 dp
     * gives 10 × 2 = 20 px.
     */
    public static int dpToPx(Context context, float dp) {
        float densityDpi = context.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (densityDpi / 160f));
    }

    /**
     * Sends the language stored in AppPrefs as a profile update; the dummy loading interface means
     * no progress UI is driven by this call.
     */
    public static void trackEvent(Context context) {
        StudentApi model = new StudentApi();
        HashMap<String, String> params = new HashMap<>();
        params.put(StudentApi.langKey, AppPrefs.getPrefLanguage());
        model.updateProfile(context, params, LoadingInterface.DUMMY);
    }

    /**
     * Joins the exam names with commas and no spaces; null or empty input gives "". Example: names
     * A, B, C give "A,B,C".
     */
    public static String joinExamNames(TestSpecificExam[] list) {
        String text = "";
        if (list == null || list.length <= 0)
            return text;
        
        for (int i = 0; i < list.length; ++i) {
            if (i > 0) {
                text += "," + list[i].name;
            } else {
                text += list[i].name;
            }
        }

        return text;
    }

    /**
     * Appends each element but the last with a trailing comma, then the last one alone. Example:
     * {"x","y"} gives "x,y", and a single element is returned as it is.
     */
    public static String joinWithComma(String[] selected) {
        if (selected == null || selected.length == 0)
            return "";
        StringBuilder sb = new StringBuilder("");
        int i;
        for (i = 0; i < selected.length - 1; i++) {
            sb.append(selected[i]);
            sb.append(",");
        }

        return sb.append(selected[i]).toString();
    }

    /**
     * The timestamp is in milliseconds since the epoch and is formatted by formatIsoDate.
     */
    public static String formatTimestamp(long timestamp) {
        return formatIsoDate(new Date(timestamp));
    }

    /**
     * Looks up each subject's code in the subjectCodes map, joins the codes with commas and drops
     * the final comma; null or empty input gives "".
     */
    public static String toCommaSeparatedCodes(Collection<String> subjects) {
        String text = "";
        if (subjects != null && subjects.size() > 0)
            for (String entry : subjects)
                text += BlogTitleCache.Constants.subjectCodes.get(entry) + ",";
        if (text.length() == 0)
            return text;
        return text.substring(0, text.length() - 1);
    }

    /**
     * Formats in the device's time zone with a "+HHMM" offset, then puts a colon into the offset.
     */
    public static String formatIsoDate(Date date) {
        String text = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
        // The regex matches only the last four digits of the string, which are the offset digits,
        // so "+0530" becomes "+05:30" and the time part is not touched.
        text = text.replaceAll("(\\d\\d)(\\d\\d)$", "$1:$2");
        return text;
    }

    /**
     * Maps the dashboard fragment to an analytics screen name. Any fragment not listed, including
     * null, is reported as "Home".
     */
    public static String getScreenName(Fragment fragment) {
        if (fragment instanceof GalraVelDashboardFragment) return "Home";
        if (fragment instanceof TestSeriesExploreFragment) return "Tests";
        if (fragment instanceof RedeemFragment) return "ECards";
        if (fragment instanceof ReferralPageFragment) return "Invite Friends";
        if (fragment instanceof SettingsFragment) return "Settings";
        if (fragment instanceof BlogsFragment) return "Blog";
        if (fragment instanceof PractiseTabsFragment) return "Practice";
        if (fragment instanceof VaultFragment) return "Saved";
        if (fragment instanceof NewTransactionFragment) return "Transactions";
        if (fragment instanceof PassesFragment) return "Pass";
        return "Home";
    }

    /**
     * Vibrates once for 200 milliseconds through the system vibrator service.
     */
    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Reverse lookup in subjectCodes: returns the first key whose code matches the value ignoring
     * case, in the map's iteration order, or null when none match.
     */
    public static String getKeyByValue(String value) {
        for (Map.Entry<String, String> entry : BlogTitleCache.Constants.subjectCodes.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().equalsIgnoreCase(value)) {
                return key;
            }
        }
        return null;
    }

    /**
     * The authority is the package name plus ".provider". FileProvider throws
     * IllegalArgumentException unless a provider with that authority is declared and its paths
     * include the images folder.
     */
    public static Uri getImageUri(Context context) {
        File imagePath = new File(context.getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
    }

    /**
     * Any value other than "hindi" in any letter case becomes "English", so unknown languages
     * default to English.
     */
    public static String normalizeLanguage(String language) {
        return language.equalsIgnoreCase("Hindi") ? "Hindi" : "English";
    }

    /**
     * The input is in nanoseconds. Whole minutes are followed by the leftover seconds, padded to
     * two digits. Example: 125,000,000,000 ns is 125 s, giving 2 minutes and 5 seconds, so "2:05".
     */
    public static String formatDuration(Long duration) {
        long minute = TimeUnit.NANOSECONDS.toMinutes(duration);
        long second = TimeUnit.NANOSECONDS.toSeconds(duration) - (TimeUnit.NANOSECONDS.toMinutes(duration) * 60);
        return second < 10 ? minute + ":0" + second : minute + ":" + second;
    }

    /**
     * Empty or null input gives "". Any other input must have at least ten characters, since the
     * start index is length minus ten.
     */
    public static String lastTenCharacters(String input) {
        if (TextUtils.isEmpty(input)) return "";
        return input.substring(input.length() - 10, input.length());
    }

    /**
     * Splits on '&' and then on '='. The -1 limit keeps an empty value, so "a=1&b=" gives a=1 and
     * b="". Each pair must contain '=', and a repeated key keeps its last value.
     */
    public static Map<String, String> parseQueryString(String query) {
        String splits[] = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String eachQuery : splits) {
            map.put(eachQuery.split("=", -1)[0], eachQuery.split("=", -1)[1]);
        }
        return map;
    }

    /**
     * The pattern is applied in the device's default locale and time zone.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date; the result is shown in the
     * default locale as day, short month and year.
     */
    public static String formatDayMonthYear(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        return formatter.format(new Date(timestamp * 1000L));
    }

    /**
     * Fills the {referral_code_caps} placeholder of a remote-config template with the code. A null
     * context skips the package check and uses the general template.
     */
    public static String getReferralMessage(String code, Context context) {
        String msg = "";
        if (context == null) {
            return RemoteConfigManager.getInstance().referralMessageShareText().replace("{referral_code_caps}", code);
        }

        // Apps whose package matches the AppUtils check get the skill template; all others get the
        // general one.
        if (AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())) {
            msg = RemoteConfigManager.getInstance().referralMessageShareTextSkill();
        } else {
            msg = RemoteConfigManager.getInstance().referralMessageShareText();
        }
        msg = msg.replace("{referral_code_caps}", code);
        return msg;
    }

    /**
     * The difference is first reduced modulo one day, so only the part under 24 hours is shown.
     * Example: 26 h 30 min apart gives a remainder of 2 h 30 min, so "2 hr 30 min".
     */
    public static String formatTimeDifference(Date start, Date end) {
        double diff = (double) (end.getTime() - start.getTime()) % (1000f * 60f * 60f * 24f);
        double hour = 1000f * 60f * 60f;
        int hr = (int) (diff / hour);
        int min = (int) (diff % hour / (1000f * 60f));
        return hr + " hr " + min + " min";
    }

    /**
     * The context must be an Activity, since its window manager supplies the display metrics; the
     * width is in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Parses with parseDate and prints the full weekday, month, day and year in the default
     * locale.
     */
    public static String formatLongDate(String dateString) {
        Date date = parseDate(dateString);
        return new SimpleDateFormat("EEEE, MMM dd, yyyy").format(date);
    }

    /**
     * Draws a view into a bitmap and shares it without freezing input. onPreExecute (main thread)
     * creates the bitmap and shows a loading dialog, doInBackground adds a faint logo and runs the
     * share, and onPostExecute reports any error and closes the dialog.
     */
    private static class ShareImageTask extends AsyncTask<Void, Void, String> {

        LoadingDialog loadingDialog;
        private Context context;
        Bitmap bitmap;
        Canvas canvas;
        View view;
        int width, height;
        private String shareText;

        /**
         * Measures and lays out the view on the calling thread and records its natural size, which
         * onPreExecute later uses for the bitmap.
         */
        ShareImageTask(View view, String shareText) {
            this.shareText = shareText;
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            this.view = view;
        }

        /**
         * Must be called before execute; every later step reads resources through this context.
         */
        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * Runs on the main thread before the background work, so drawing the view and showing the
         * dialog happen here. The view's context must be a BaseActivity for the loading dialog.
         */
        @Override
        protected void onPreExecute() {
            bitmap = Bitmap.createBitmap(
                    width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            loadingDialog = new LoadingDialog((BaseActivity) this.view.getContext());
            loadingDialog.setMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.sharing_image));
            loadingDialog.show();
            view.draw(canvas);
        }

        /**
         * Draws the logo at alpha 20 of 255, scaled to the full canvas width with its aspect kept,
         * and centred vertically. Example: canvas 1000 × 2000 and logo 500 × 100 give a height of
         * 200, so the logo spans 900 to 1100.
         */
        private void drawLogoWatermark() {
            Drawable d = context.getResources().getDrawable(com.dornerio.tbapp.resource_module.R.drawable.logo_full);
            d.setAlpha(20);
            int y = (int) ((canvas.getWidth() / (float) d.getIntrinsicWidth()) * d.getIntrinsicHeight());
            d.setBounds(0, (canvas.getHeight() - y) / 2, canvas.getWidth(), (canvas.getHeight() - y) / 2 + y);
            d.draw(canvas);
        }

        /**
         * Waits 100 ms, draws the watermark onto the bitmap, then saves and shares it through
         * shareBitmap, so the context given by setContext must be an Activity. Returns "" or an
         * error message.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            drawLogoWatermark();
            return CommonUtils.shareBitmap(
                    context,
                    bitmap,
                    shareText,
                    context.getString(com.dornerio.tbapp.resource_module.R.string.ask_a_friend));

        }

        /**
         * Shows a long toast only for a non-empty message. The loading dialog always ends, and the
         * context is cleared so the task holds no reference to the activity.
         */
        @Override
        protected void onPostExecute(String message) {
            if (!TextUtils.isEmpty(message))
                showToastLong(context, message);
            loadingDialog.endLoading();
            context = null;
        }
    }

    /**
     * Divides quantity by total plus current, scales to percent and truncates toward zero.
     * Example: 3 of 10 + 2 gives 3 / 12 × 100 = 25.
     */
    public static int getPercentage(int quantity, int total, int current) {
        double percent = (quantity / ((double) total + current)) * 100;
        return (int) percent;
    }

    /**
     * Null gives "". Non-empty input first gets the same charset repair as convertToUtf8, then
     * Html.fromHtml removes tags and decodes entities to plain text.
     */
    public static String stripHtml(String html) {
        if (html == null)
            return "";
        try {
            html = !html.isEmpty() ?
                    new String(html.getBytes("ISO-8859-1"), "UTF-8") : "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Html.fromHtml(html).toString();
    }

    /**
     * Uses the field's window token, so the field must be attached to a window for the keyboard to
     * close.
     */
    public static void hideKeyboard(EditText edtSearch, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * A null date gives 0.
     */
    public static int daysUntil(Date date) {
        if (date == null)
            return 0;
        Date today = new Date();
        long diff = (date.getTime() - today.getTime());
        int days = (int) (diff * 24 / (24 * 60 * 60 * 1000) + 1);
        return days;
    }

    /**
     * Receives the model built when the report dialog is submitted; buildReportDialog calls it
     * after dismissing the dialog and after the optional result callback.
     */
    public interface ReportCallback {
        void onReportSubmit(ReportQuestionModel model);
    }

}
