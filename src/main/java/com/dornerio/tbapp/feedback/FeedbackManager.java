/*
 * Runs the in-app feedback prompt and records its outcome. show3 stores the two listeners in
 * static fields. Then, when forced or when shouldShowFeedback allows, it tracks a screen view and
 * either opens the custom feedback dialog, if AppPrefs.getFeedback() is non-empty, or hands off to
 * SmartRatingDialog. Through FeedbackPrefs, the dialog writes the outcome to the "feedbackPrefs"
 * shared preferences as a FeedbackRating code plus a timestamp. The listener fields are shared by
 * all calls, so each show3 replaces the earlier ones.
 */
package com.dornerio.tbapp.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.analytics.events.AnalyticsEvent2;
import app.analytics.events.ScreenViewEvent;
import app.goal.state.AppPrefs;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.feedback.smartrating.SmartRatingDialog;

public class FeedbackManager {

    /**
     * Set only by show3; showFeedbackDialog reads it when the close button is tapped, so a direct
     * call to showFeedbackDialog depends on an earlier show3.
     */
    private static FeedbackDismissListener dismissListener;
    private static FeedbackSubmitListener submitListener;

    public static void show3(final Context context,
                             boolean force,
                             FragmentManager fm,
                             FeedbackDismissListener FDListener,
                             FeedbackSubmitListener FSListener) {
        dismissListener = FDListener;
        submitListener = FSListener;

        FeedbackPrefs prefs = new FeedbackPrefs(context);
        if (force || shouldShowFeedback(prefs)) {
            String currentScreen = "Feedback";
            String prevScreen = "";
            // The previous screen is passed as empty, so the event names only the feedback screen.
            ScreenViewEvent screenViewEvent = new ScreenViewEvent(prevScreen, currentScreen, false);
            AnalyticsTracker.trackScreenView(screenViewEvent, context);
            // A non-empty feedback setting picks the app's own dialog. An empty or null one picks
            // the smart rating flow instead, with no analytics event sent from here.
            if (!TextUtils.isEmpty(AppPrefs.getFeedback())) {
                AnalyticsTracker.trackEvent(new AnalyticsEvent2("Feedback PopUp", "", currentScreen, ""), context);
                showFeedbackDialog(context, prefs, FSListener);
            } else   SmartRatingDialog.Companion.showIfEligible(context, fm, true, null);
        }
    }

    private static void configureDialog(final Dialog dialog) {
        // Not cancelable stops both the back key and outside taps from closing the dialog; the key
        // listener below then restores the back key alone.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog,
                                 int keyCode,
                                 final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Closing by back still runs the dialog's dismiss listener, so
                    // NEGATIVE_WITHOUT_FEEDBACK is saved, but unlike the close button it does not
                    // call the dismiss callback.
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    // Never triggers on its own; the feedback flow only opens when forced.
    private static boolean shouldShowFeedback(FeedbackPrefs prefs) {
        FeedbackRating rating = prefs.getRating();
        if (rating == FeedbackRating.POSITIVE || rating == FeedbackRating.NULL) {
            return false;
        }
        return false;
    }

    public static void showFeedbackDialog(final Context context,
                                          final FeedbackPrefs prefs,
                                          final FeedbackSubmitListener feedbackSubmitListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_feedback);
        View closeDialog = dialog.findViewById(R.id.close_dialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissListener.onFeedbackDismissed();
                dialog.dismiss();
            }
        });
        // This runs on every dismissal, including the one after a submit. It skips the save when
        // the dialog was submitted, so NEGATIVE_WITH_FEEDBACK is kept.
        final boolean[] submitted = {false};
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // submitted is a one-element array because the anonymous listeners can only
                // capture effectively final locals, yet they need to change this flag.
                if (!submitted[0]) {
                    prefs.saveRating(FeedbackRating.NEGATIVE_WITHOUT_FEEDBACK);
                }
            }
        });
        final EditText feedbackText = (EditText) dialog.findViewById(R.id.user_feedback_text);
        View submitButton = dialog.findViewById(R.id.submit_feedback);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = feedbackText.getText().toString();
                // Only an empty field is refused, so whitespace passes; the toast leaves the
                // dialog open for another try.
                if (TextUtils.isEmpty(feedback)) {
                    Toast.makeText(context.getApplicationContext(), context.getString(com.dornerio.tbapp.resource_module.R.string.please_provide_some_feedback), Toast.LENGTH_SHORT).show();
                } else {
                    feedbackSubmitListener.onFeedbackSubmitted(feedback);
                    prefs.saveRating(FeedbackRating.NEGATIVE_WITH_FEEDBACK);
                    // Must be set before the dismiss() call below.
                    submitted[0] = true;
                    Toast.makeText(context.getApplicationContext(), context.getString(com.dornerio.tbapp.resource_module.R.string.submitting_feedback), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            }
        });
        configureDialog(dialog);
        dialog.show();
    }

    public interface FeedbackDismissListener {
        void onFeedbackDismissed();
    }

    public interface FeedbackSubmitListener {
        void onFeedbackSubmitted(String message);
    }

    /**
     * Each constant's value is the int stored under the rating key; -1 marks that no rating
     * exists.
     */
    enum FeedbackRating {
        NULL(-1),
        POSITIVE(0),
        NEGATIVE_WITH_FEEDBACK(1),
        NEGATIVE_WITHOUT_FEEDBACK(2);

        int value;

        FeedbackRating(int val) {
            value = val;
        }

        /**
         * Any code without a constant, -1 included, maps to NULL; for example, a stored 7 reads
         * back as NULL.
         */
        static FeedbackRating fromValue(int value) {
            switch (value) {
                case 0:
                    return POSITIVE;
                case 1:
                    return NEGATIVE_WITH_FEEDBACK;
                case 2:
                    return NEGATIVE_WITHOUT_FEEDBACK;
            }
            return NULL;
        }
    }

    public static class FeedbackPrefs {
        final String dateMillisKey = "date_millis";
        final String ratingKey = "rating";
        final String appOpenedKey = "app_opened";
        SharedPreferences prefs;

        public FeedbackPrefs(Context context) {
            prefs = context.getSharedPreferences("feedbackPrefs", Context.MODE_PRIVATE);
        }

        FeedbackRating getRating() {
            // When the rating key is missing, the default NULL.value (-1) is read, and it comes
            // back as NULL.
            int value = prefs.getInt(ratingKey, FeedbackRating.NULL.value);
            return FeedbackRating.fromValue(value);
        }

        /**
         * Writes the rating code and the current time in one edit; commit() writes synchronously
         * and returns whether it succeeded.
         */
        boolean saveRating(FeedbackRating rating) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(ratingKey, rating.value);
            editor.putLong(dateMillisKey, System.currentTimeMillis());
            return editor.commit();
        }
    }
}
