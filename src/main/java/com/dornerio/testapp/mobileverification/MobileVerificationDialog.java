/*
 * Shows a phone-number and OTP verification dialog whose step logic lives in a
 * DeeplinkPaymentViewModel presenter, with the dialog acting as the presenter's view. onCreate
 * binds the widgets, builds the presenter from the constructor fields, and picks the first step
 * from freePassMode. onStart and onStop resume or stop the presenter and start or drop the SMS
 * retriever. The countdown timer sends its ticks back to the presenter. show() displays only when
 * MobileVerificationUtil reports verification is due; otherwise, and after each dismiss, the
 * abstract setVerificationVisible lets the subclass decide about a banner.
 */
package com.dornerio.testapp.mobileverification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.shared.ResultCallback;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.base.utils.ThemeUtils;
import com.dornerio.tbapp.base.utils.ToastUtils;
import com.dornerio.tbapp.libs.StringUtils;
import com.dornerio.tbapp.customviews.PinEditText;
import com.dornerio.tbapp.smsreceiver.SmsBroadcastReceiver;

import app.analytics.TitleState;

import events.RequestSubmitBaseBinding;

import org.jetbrains.annotations.NotNull;

import app.goal.state.AppPrefs;

import sms.CouponCodeApplyViewModel;

import verification.BaseRepository;
import verification.CustomGroupViewModel;
import verification.DarkThemeKt;
import verification.DeeplinkPaymentViewModel;
import verification.VerificationParams;

/**
 * Abstract so the host supplies setVerificationVisible; as a LifecycleObserver attached through
 * observeLifecycle, it also drops the SMS receiver on the host's ON_STOP.
 */
public abstract class MobileVerificationDialog extends Dialog implements BaseRepository, CouponCodeApplyViewModel, LifecycleObserver {

  TextView titleText, subtitleText, editCodeText, submitText, resendText, callText, statusText, doItLaterText, hintText, badgeTitle, freePassSubtitle;
  View hintBar;
  EditText numberEdit;
  PinEditText pinEditText;
  ProgressBar resendProgress, callProgress, progressBar;
  LinearLayout credentialsLayout, otpFlowLayout;
  ConstraintLayout freePassLayout;

  /**
   * The constructor passes sessionId through StringUtils.formatForAnalytics and overwrites
   * prefillNumber with callNumber, so the empty default never reaches the presenter.
   */
  String sessionId, prefillNumber = "";
  boolean freePassMode;
  SmsBroadcastReceiver smsReceiver;
  /**
   * Prevents the retriever from being started twice across onStart calls, and tells
   * unregisterSmsReceiver whether there is anything to remove.
   */
  boolean smsReceiverRegistered;
  /**
   * Set by startTimer and reset to null only by cancelTimer; a timer that finishes on its own
   * stays referenced here.
   */
  CountDownTimer countDownTimer;
  CustomGroupViewModel presenter;

  /**
   * Read only in setupInputs, so changing it afterwards does not alter the do-it-later link's
   * visibility.
   */
  boolean doItLaterHidden = false;

  @Override
  public void onOtpFetchFailed() {
    ToastUtils.showError(getContext(), getContext().getString(com.dornerio.tbapp.resource_module.R.string.unable_to_fetch_msg));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_mobile_verification);
    titleText = findViewById(R.id.title_text);
    freePassLayout = findViewById(R.id.free_pass_cl);
    subtitleText = findViewById(R.id.subtitle_text);
    editCodeText = findViewById(R.id.edit_code);
    numberEdit = findViewById(R.id.edit_number);
    submitText = findViewById(R.id.submit_text);
    pinEditText = findViewById(R.id.firstPinView);
    resendText = findViewById(R.id.edit_otp_resend);
    resendProgress = findViewById(R.id.resend_progress);
    callText = findViewById(R.id.edit_otp_call);
    callProgress = findViewById(R.id.call_progress);
    statusText = findViewById(R.id.edit_otp_status);
    credentialsLayout = findViewById(R.id.edit_credentials);
    otpFlowLayout = findViewById(R.id.edit_otp_flow);
    progressBar = findViewById(R.id.progress);
    hintBar = findViewById(R.id.edit_otp_hint_bar);
    badgeTitle = findViewById(R.id.badge_title_tv);
    freePassSubtitle = findViewById(R.id.mobiel_verification_free_pass_subtitle);

    doItLaterText = findViewById(R.id.doitlater_text);
    hintText = findViewById(R.id.edit_otp_hint);

    // Stretches the dialog to full screen width while its height follows the content.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // The presenter gets this dialog as its view, so it drives every callback below; sessionId,
    // prefillNumber and freePassMode must already be set by the constructor.
    presenter = new DeeplinkPaymentViewModel(getContext(), new VerificationParams(sessionId, getContext(), prefillNumber), new DarkThemeKt(getContext()), this);
    // Free-pass mode opens directly on the OTP step; otherwise the number step comes first.
    if (freePassMode) {
      presenter.setOtpStep(true);
      presenter.showOtpStep();
    } else {
      presenter.setNumberStep(true);
      presenter.showNumberStep();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with onStop, so each time the dialog becomes visible the presenter resumes and SMS
    // retrieval restarts.
    presenter.resume();
    registerSmsReceiver();
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.stop();
    unregisterSmsReceiver();
  }

  /**
   * The host's ON_START does nothing; the receiver is registered only from the dialog's own
   * onStart.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void start() {
  }

  /**
   * The host's ON_STOP drops the receiver even while the dialog stays open, and it returns only on
   * the dialog's next onStart.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void stop() {
    unregisterSmsReceiver();
  }

  /**
   * Number-entry step: shows the credentials area, hides the OTP flow, puts the cursor after any
   * typed digits and asks for the keyboard. The submit listener is replaced on every step change,
   * so submit always goes to the current step's presenter call.
   */
  @Override
  public void promptNumber(int title, int subtitle) {
    titleText.setVisibility(View.VISIBLE);
    titleText.setText(getContext().getString(title));
    subtitleText.setText(getContext().getString(subtitle));
    subtitleText.setClickable(false);
    subtitleText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));

    credentialsLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
    numberEdit.setSelection(numberEdit.getText().toString().length());
    numberEdit.requestFocus();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    otpFlowLayout.setVisibility(View.GONE);

    submitText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.submitPhoneNumber(numberEdit.getText().toString());
      }
    });
  }

  @Override
  public void showNumberInput(@NonNull String phone, int title, int subtitle) {
    titleText.setVisibility(View.VISIBLE);
    titleText.setText(getContext().getString(title));
    subtitleText.setText(getContext().getString(subtitle));
    subtitleText.setClickable(false);
    subtitleText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
    progressBar.setVisibility(View.INVISIBLE);
    // Prefills the phone only into an empty field, so digits the user already typed are kept.
    if (TextUtils.isEmpty(numberEdit.getText().toString())) {
      numberEdit.setText(phone);
    }
    numberEdit.setSelection(numberEdit.getText().toString().length());
    credentialsLayout.setVisibility(View.VISIBLE);
    otpFlowLayout.setVisibility(View.GONE);
    submitText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.submitPhoneNumber(numberEdit.getText().toString());
      }
    });
    // Reports the field's final text with false as the flag, whereas showOtpInput passes true for
    // the OTP step.
    presenter.bindPhoneNumber(numberEdit.getText().toString(), false);
  }

  @Override
  public void setBusy(boolean isBussy) {
    progressBar.setVisibility(isBussy ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void showToast(int message) {
    ToastUtils.showMessage(getContext(), getContext().getString(message));
  }

  @Override
  public void setViewVisibility(int viewId, int visibility) {
    // The id must exist in this dialog's layout, since findViewById returns null otherwise and the
    // call then throws.
    findViewById(viewId).setVisibility(visibility);
  }

  @Override
  public void hideFreePass() {
    freePassLayout.setVisibility(View.GONE);
  }

  @Override
  public void showOtpInput(String phone) {
    titleText.setVisibility(View.GONE);
    progressBar.setVisibility(View.INVISIBLE);
    // Replaces the {otp_service} placeholder in the status text's current content; once it is
    // replaced, later calls find no placeholder and keep the first service name.
    statusText.setText(statusText.getText().toString().replace("{otp_service}",presenter.getOtpService()));
    // Fills {phone_number} in the sent-message text, appends a space and the change-number label,
    // then parses the whole string as HTML.
    CharSequence str = Html.fromHtml(
      getContext().getString(presenter.getOtpSentMessageRes()).replace("{phone_number}", presenter.getPhoneNumber()) + " " + getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_change_number), null, null
    );
    SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
    // The blue span covers as many trailing characters as the raw label has. For example, a
    // 13-character label at the end of 60 parsed characters is coloured from 47 to 60.
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue)),
      str.length()-getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_change_number).length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    subtitleText.setText(spannableString);
    subtitleText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
    // The subtitle becomes the tap target for changing the number; its listener is set further
    // down.
    subtitleText.setClickable(true);

    credentialsLayout.setVisibility(View.GONE);
    otpFlowLayout.setVisibility(View.VISIBLE);

    hintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_hint);
    hintText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));

    resendText.setVisibility(View.VISIBLE);
    resendProgress.setVisibility(View.GONE);

    // Passes true only when no timer has been started or the last one was cancelled.
    presenter.onOtpScreenShown(countDownTimer==null);
    submitText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A manual submit sends the typed PIN first and an empty second argument; onOtpReceived
        // does the reverse for codes read from SMS.
        presenter.verifyOtp(pinEditText.getText().toString(), "");
      }
    });
    presenter.bindPhoneNumber(phone, true);
    // Resend and call both lock the actions with the same flags before asking the presenter;
    // resend also turns a red error hint back to the normal hint.
    resendText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.updateActionState(true, false, true);
        presenter.resendOtp();
        hintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_hint);
        hintText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
      }
    });

    subtitleText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Going back to number entry sets the step flags before changeNumber, with the third
        // action flag false, unlike resend and call.
        presenter.updateActionState(true, false, false);
        presenter.setOtpStep(false);
        presenter.setNumberStep(true);
        presenter.changeNumber();
      }
    });
    callText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.updateActionState(true, false, true);
        presenter.requestCallOtp();
      }
    });

  }

  /**
   * Runs during a countdown with the seconds already formatted as text. Resend and call become
   * unclickable while the subtitle stays tappable, so the number can still be changed mid-wait.
   */
  @Override
  public void showWaitingTimer(@NotNull String remainingSeconds) {
    resendText.setVisibility(View.VISIBLE);
    resendProgress.setVisibility(View.GONE);

    resendText.setClickable(false);

    callText.setClickable(false);

    subtitleText.setClickable(true);

    presenter.setOtpControls(false, false, false, true, true);


    // The {time_seconds} placeholder is filled fresh from the resource each tick, so it never
    // keeps an old value.
    statusText.setText(getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_status_waiting_timer).replace("{time_seconds}", remainingSeconds));

  }

  /**
   * A null or empty message only hides the progress. Any non-empty message shows the fixed
   * incorrect-OTP text in red, not the message itself.
   */
  @Override
  public void showOtpError(String message) {
    progressBar.setVisibility(View.INVISIBLE);
    if (!TextUtils.isEmpty(message)) {
      hintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_otp);
      hintText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.resource_module.R.color.red));
    }
  }

  @Override
  public void showOtpStatus(int status) {
    resendText.setVisibility(View.VISIBLE);
    resendProgress.setVisibility(View.GONE);

    presenter.setOtpControls(true, true, false, true, true);

    // status is a string resource whose {phone_number} placeholder is filled from the presenter.
    statusText.setText(getContext().getString(status).replace("{phone_number}", presenter.getPhoneNumber()));

  }

  /**
   * A disabled submit stays visible but unclickable, drawn in the theme's secondary text colour.
   */
  @Override
  public void setSubmitEnabled(boolean flag) {
    submitText.setClickable(flag);
    submitText.setTextColor(flag ? ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue) : ContextCompat.getColor(getContext(), ThemeUtils.getStyledResourceId(getContext(),com.dornerio.tbapp.resource_module.R.attr.color_textSecondary)));
  }

  /**
   * Called by the SMS retriever with the extracted code; the code goes in the second verifyOtp
   * argument, leaving the typed PIN empty.
   */
  @Override
  public void onOtpReceived(String otpCode) {
    presenter.verifyOtp("", otpCode);
    presenter.setOtpControls(true, true, true, false, true);
  }


  /**
   * b and c set resend and call clickability and colour (blue when on, tertiary grey when off), d
   * shows the progress bar, e false clears the PIN, and f sets subtitle clickability. For example,
   * (true, false, false, true, true) makes resend blue and call grey, hides progress, keeps the
   * PIN and leaves the subtitle tappable.
   */
  @Override
  public void updateOtpControls(boolean b, boolean c, boolean d, boolean e, boolean f) {
    resendText.setClickable(b);
    callText.setClickable(c);

    if (c) {
      callText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
    } else {
      callText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textTertiary));
    }

    if (b) {
      resendText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
    } else {
      resendText.setTextColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textTertiary));
    }

    progressBar.setVisibility(d ? View.VISIBLE : View.INVISIBLE);
    if (!e) {
      // Hiding and reshowing right after clearing makes the PIN view lay out and redraw with no
      // digits.
      pinEditText.setText("");
      pinEditText.setVisibility(View.INVISIBLE);
      pinEditText.setVisibility(View.VISIBLE);
    }

    subtitleText.setClickable(f);
  }

  @Override
  public void setupInputs() {
    // Colours the bar under the PIN blue while the PIN view has focus and secondary grey when it
    // loses focus.
    pinEditText.setFocusHandler(new ResultCallback<Boolean, Integer>("Changed Focus", 0) {
      @Override
      public void onResult(Boolean out) {
        if (out) {
          hintBar.setBackgroundColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
        } else {
          hintBar.setBackgroundColor(ThemeUtils.getThemeValue(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
        }
      }
    });
    pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // The Done key verifies only a PIN of exactly 6 characters; an empty, 5- or 7-character
          // input shows the red hint instead. Returning false leaves the action unconsumed, so
          // default Done handling still runs.
          if (TextUtils.isEmpty(pinEditText.getText().toString()) || pinEditText.getText().toString().length() != 6) {
            hintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_otp);
            hintText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.resource_module.R.color.red));
          } else {
            presenter.verifyOtp(pinEditText.getText().toString(), "");
          }
        }
        return false;
      }
    });
    numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // The number must be exactly 10 characters; for example, 9 digits shows a toast and
          // nothing is submitted.
          if (TextUtils.isEmpty(numberEdit.getText().toString()) || numberEdit.getText().toString().length() != 10) {
            ToastUtils.showMessage(getContext(), getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_phone));
          } else {
            presenter.submitPhoneNumber(numberEdit.getText().toString());
          }
        }
        return false;
      }
    });

    pinEditText.setFocusableInTouchMode(true);

    // The presenter's length watchers use the same limits of 10 and 6 as the Done handlers above.
    numberEdit.addTextChangedListener(
      presenter.createLengthWatcher(10)
    );

    pinEditText.addTextChangedListener(
      presenter.createLengthWatcher(6)
    );
    pinEditText.setAnimationEnable(true);

    if (doItLaterHidden) {
      doItLaterText.setVisibility(View.GONE);
    } else {
      doItLaterText.setVisibility(View.VISIBLE);
      doItLaterText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Goes through the overridden dismiss, so the presenter is told and the banner decision
          // still runs.
          MobileVerificationDialog.this.dismiss();
        }
      });
    }
  }

  @Override
  public void startTimer(long millis) {
    // millis is multiplied by 1000, so the argument counts seconds: startTimer(30) runs 30000 ms
    // with a tick each second. The finish callback reports whether the dialog is still showing at
    // that point.
    countDownTimer = (new CountDownTimer(millis*1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        presenter.onTimerTick(millisUntilFinished);
      }

      @Override
      public void onFinish() {
        presenter.onTimerFinished(MobileVerificationDialog.this.isShowing());
      }
    }).start();
  }

  @Override
  public void close() {
    dismiss();
  }

  @Override
  public void cancelTimer() {
    // The null check makes repeated calls harmless, and clearing the field makes the next
    // showOtpInput pass true to the presenter.
    if (countDownTimer!=null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * close() and the do-it-later link both end here. After the window closes, this resets the OTP
   * controls, notifies the presenter, and then lets the subclass show or hide the banner from
   * presenter.shouldShowBanner.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    presenter.setOtpControls(false, false, false, false, true);
    presenter.onDismissed();
    setVerificationVisible(presenter.shouldShowBanner());
  }

  @Override
  public void showFreePass() {
    freePassLayout.setVisibility(View.VISIBLE);
    // Both texts come from remote config, not from string resources.
    badgeTitle.setText(RemoteConfigManager.getInstance().freePassBadgeTitleOnMobileVerification());
    freePassSubtitle.setText(RemoteConfigManager.getInstance().freePasCardTitleOnMobileVerification());
  }


  /**
   * Only stores state; views and the presenter are created in onCreate from these values.
   */
  public MobileVerificationDialog(@NonNull Context context, String sessionId, boolean freePass, String callNumber) {
    super(context);
    this.sessionId = StringUtils.formatForAnalytics(sessionId);
    this.freePassMode = freePass;
    this.prefillNumber = callNumber;
  }

  /**
   * Overrides Dialog.show so every caller passes the due check; when verification is not due, the
   * subclass is told to hide the banner and no window opens.
   */
  @Override
  public void show() {
    if (MobileVerificationUtil.Companion.isVerificationDue()) {
      this.displayDialog();
    } else {
      setVerificationVisible(false);
    }
  }

  public abstract void setVerificationVisible(boolean showMobileVerificationBanner);

  /**
   * super.show runs onCreate on the first display, so the presenter exists before presenter.show.
   * The dashboard event fires only while its pending flag is set, and the flag is then cleared, so
   * it logs once per setting. The shown time is saved after every display.
   */
  public void displayDialog() {
    super.show();
    presenter.show();
    if (AppPrefs.isPostScreenViewEvent()) {
      trackDashboardClick();
    }

    AppPrefs.setPostScreenViewEvent(false);
    AppPrefs.saveMobileVerificationShownTime();
  }

  public void observeLifecycle(Lifecycle lifecycle) {
    lifecycle.addObserver(this);
  }

  public void registerSmsReceiver() {
    if (!smsReceiverRegistered) {
      if (smsReceiver == null) {
        smsReceiver = new SmsBroadcastReceiver();
      }
      // Starts the retriever with this dialog as the callback, so a received code arrives in
      // onOtpReceived.
      smsReceiver.startRetriever(getContext(), this);
      smsReceiverRegistered = true;
    }
  }

  public void unregisterSmsReceiver() {
    // Any exception from unregisterReceiver is swallowed before the flags are reset, leaving the
    // receiver marked as registered; a normal removal nulls smsReceiver so the next register
    // creates a fresh one.
    try {
      if (smsReceiverRegistered) {
        getContext().unregisterReceiver(smsReceiver);
        smsReceiver = null;
        smsReceiverRegistered = false;
      }
    } catch (Exception ignore) {

    }
  }

  /**
   * Logs a screen event titled Dashboard, called only from displayDialog.
   */
  private void trackDashboardClick() {
    TitleState titleState = new TitleState();
    titleState.setTitle("Dashboard");
    AnalyticsTracker.logEvent(new RequestSubmitBaseBinding(titleState), getContext());
  }

  /**
   * Takes effect only if it is called before setupInputs runs.
   */
  public void setDoItLaterHidden(boolean doItLaterHidden) {
    this.doItLaterHidden = doItLaterHidden;
  }
}
