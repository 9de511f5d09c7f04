/*
 * Shows the refer-and-earn page: the user's own referral code with copy and share actions, a box
 * for redeeming someone else's code, a phone-verification prompt, a promo banner, a short
 * leaderboard and a collapsible terms panel. onCreateView binds every view, creates a
 * ReferralPresenterImpl if none was injected, and subscribes to the presenter's referral-image,
 * leaderboard and terms streams using the view lifecycle owner. The presenter calls back through
 * the ReferralView methods to set the code, explanation texts, redeem results and visibility
 * states. Lifecycle callbacks forward resume, pause, stop and detach to the presenter, and the
 * context captured in onAttach is used by most helpers until onDetach clears it.
 */
package com.dornerio.tbapp.android.referral.referral_page_mvp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.analytics.events.ReferAndEarnVisitEvent;
import app.analytics.events.ScreenViewEvent;

import app.imageloader.ImageLoader;
import app.mapping.BackgroundTinter;
import app.goal.state.AppPrefs;
import app.referral.ShareHelper;
import app.share.CommonUtils;

import api2.ReferralApi;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferAndEarnPageVisitEventAttributes;
import com.dornerio.tbapp.android.referral.earnings.ReferralsActivity;
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.AnimationUtils2;
import com.dornerio.tbapp.base.utils.ThemeUtils;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoard;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardDetail;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.leaderboard.Row;
import com.dornerio.tbapp.models.leaderboard.StudentDetails;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;
import com.dornerio.tbapp.models.referral.tnc.RowTnc;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import referralpage.ReferralDataSource;
import referralpage.ReferralPresenter;
import referralpage.ReferralPresenterImpl;
import referralpage.ReferralView;

import java.util.List;

import referrallocal.ReferralLocalDataSource;

public class ReferralPageFragment extends BaseFragment implements ReferralView {
    /**
     * Used as the fragment tag when the pass bottom sheet is shown on the child fragment manager.
     */
    public static String TAG = "ReferralsFragment";

    /**
     * Instance flag set by trackPageVisit; since onCreateView can run again on the same fragment
     * instance, the visit event is sent once per instance.
     */
    boolean analyticsSent = false;
    RemoteConfigManager userProfile;
    private Context context;
    private ReferralPresenter presenter;

    TextView referralCodeText, redeemButton;
    EditText promoCodeInput;
    ShareHelper shareHelper;
    /**
     * Starts as a plain instance and is replaced by a freshly built one each time
     * showPassBottomSheet runs.
     */
    TBPassBottomSheet passBottomSheet = new TBPassBottomSheet();

    ScrollView pageScrollView;

    LinearLayout noNetworkContainer;
    LinearLayout errorContainer;
    ProgressBar progressBar;
    View enterCodeContainer;

    TextView explanationText1;
    TextView explanationText2;
    TextView explanationText3;
    LinearLayout leaderBoardLayout;
    LinearLayout referralImageLayout;
    TextView termsText;
    ImageView plusIcon;
    LinearLayout tncLayout;
    ImageView referralBgImage;
    ImageView leaderBoardImage;
    View referralCodeCard;
    View whatsappShareView;
    View facebookShareView;
    View messengerShareView;
    View moreShareView;
    /**
     * Holds the last terms payload; toggleTnc refuses to expand the panel while this is still
     * null.
     */
    private ReferralTnc tnc;
    /**
     * True while the terms panel is collapsed and the plus icon is shown; toggleTnc flips it after
     * expanding or collapsing.
     */
    private Boolean tncExpanded = true;
    /**
     * Stored by showUserExplanation and later passed to the Facebook share so the share helper
     * sees the verification status.
     */
    private int verificationState;
    private TextView verifyPhoneText;
    /**
     * Set by the presenter through setDataHolder; no method of this class reads it.
     */
    EventGsonReferralsResponse.DataHolder dataHolder;

    /**
     * Despite its name this collapses the terms panel through
     * AnimationUtils2.collapseWithListener; toggleTnc calls it on the close path.
     */
    private void animateTncOpen() {
        AnimationUtils2.collapseWithListener(tncLayout, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //remove the padding, before the animation starts
                tncLayout.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, 3);
    }

    /**
     * Expands the terms panel, then reapplies the background tint so it is present each time the
     * panel opens.
     */
    private void showTncLayout() {
        AnimationUtils2.expand(tncLayout);
        applyTintToTncLayout();
    }

    /**
     * Upper-cases the code currently shown in referralCodeText and wraps it in the share message
     * built by CommonUtils, so every share button sends the same text.
     */
    private String getReferralCodeText() {
        String referralCode = referralCodeText.getText().toString().toUpperCase();
        return CommonUtils.getReferralMessage(referralCode, context);
    }

    /**
     * Appends, in this order, a header built from the row layout, a divider, up to four ranked
     * rows and finally the user's own row, all into leaderBoardLayout.
     */
    private void showLeaderBoard(LeaderBoard leaderBoard) {
        addLeaderBoardHeader();
        addLeaderBoardDivider();
        addLeaderBoardRows(leaderBoard);
        addStudentRow(leaderBoard);
    }

    /**
     * Only the first row flagged as the current promo is used; later matches are ignored, and if
     * none matches the banner and background images are left as they were.
     */
    private void applyCurrentPromo(List<Row> rows) {
        for (Row row : rows) {
            // The flag is compared as the exact, case-sensitive string "TRUE", so "true" or "True"
            // do not select a row.
            if (row.isCurrentPromo().equals("TRUE")) {
                loadBackgroundImage(row.getAppReferralBG());
                loadAwardBanner(row.getAwardBanner());
                break;
            }
        }
    }

    /**
     * Observers are bound to getViewLifecycleOwner, so they are dropped when the view is destroyed
     * and added again on the next onCreateView; this must run after presenter is set.
     */
    private void observeViewModel() {
        presenter.getReferralImages().observe(
                getViewLifecycleOwner(),
                this::handleReferralImages
        );

        presenter.getLeaderBoardResponse().observe(
                getViewLifecycleOwner(),
                this::handleLeaderBoardResponse
        );

        presenter.getTncResponse().observe(
                getViewLifecycleOwner(),
                this::handleTnc
        );
    }

    /**
     * Heights scale with screen width to keep fixed aspect ratios; for a 1080 px screen the
     * background becomes 780 px (1080 × 0.723 = 780.84, truncated) and the leaderboard banner 939
     * px (1080 × 0.87 = 939.6).
     */
    private void resizeImages() {
        int screenWidth = CommonUtils.getScreenWidth(context);
        referralBgImage.getLayoutParams().height = (int) (screenWidth * 0.723);
        leaderBoardImage.getLayoutParams().height = (int) (screenWidth * 0.87);
        referralBgImage.requestLayout();
        leaderBoardImage.requestLayout();
    }

    /**
     * Callback from the verification dialog; when the number changed, the prompt is rebuilt from
     * the presenter's current verification state and a toast confirms the change.
     */
    private void onNumberChanged(boolean b) {
        if (b) {
            showVerifyPhoneText(presenter.getVerificationState());
            CommonUtils.showToastLong(getActivity(), getString(R.string.number_changed));
        }
    }

    private void onCodeCardClick(View v) {
        copyReferralCode();
    }

    private void onWhatsappClick(View v) {
        shareViaWhatsappIntent();
    }

    private void onFacebookClick(View v) {
        shareViaFacebook();
    }

    private void onMessengerClick(View v) {
        shareViaMessenger();
    }

    private void onMoreShareClick(View v) {
        shareViaMore();
    }

    private void onRedeemClick(View v) {
        redeemReferralCode();
    }

    private void onTncToggleClick(View v) {
        toggleTnc();
    }

    private void onPlusIconClick(View v) {
        toggleTnc();
    }

    private void handleLeaderBoardResponse(LeaderBoardResponse leaderBoardResponse) {
        showLeaderBoardData(leaderBoardResponse.getLeaderBoard());
    }

    private void showLeaderBoardData(LeaderBoard leaderBoard) {
        showLeaderBoard(leaderBoard);
    }

    private void handleReferralImages(ReferralImages referralImages) {
        showReferralImages(referralImages);
    }

    /**
     * Passes the image rows to applyCurrentPromo, which picks the active promo's background and
     * award banner.
     */
    private void showReferralImages(ReferralImages referralImages) {
        List<Row> rows = referralImages.getRows();
        applyCurrentPromo(rows);
    }

    private void handleTnc(ReferralTnc referralTnc) {
        showTnc(referralTnc);
    }

    /**
     * Caches the terms so toggleTnc can open the panel, then inflates their rows into tncLayout
     * immediately while it is still collapsed.
     */
    private void showTnc(ReferralTnc referralTnc) {
        tnc = referralTnc;
        populateTnc(referralTnc);
    }


    /**
     * Shared target of both clickable spans in showVerifyPhoneText; it returns early when the
     * fragment is not attached, since the dialog needs an activity.
     */
    private void requestPhoneVerification() {
        if (getActivity() == null)
            return;

        MobileVerificationUtil.Companion.showMobileVerificationDialog(
                getActivity(),
                getLifecycle(),
                getClass().getSimpleName(),
                false,
                false, true,
                this::onNumberChanged
        );
    }

    /**
     * Builds the visit event from the tracker's current screen name and the presenter's
     * phone-verified flag, and marks analyticsSent so onCreateView skips it next time.
     */
    private void trackPageVisit() {
        String screenName = AnalyticsTracker.getScreenName();
        boolean isPhoneVerified = presenter.isPhoneVerified();
        ReferAndEarnPageVisitEventAttributes eventAttributes = new ReferAndEarnPageVisitEventAttributes(isPhoneVerified, screenName);
        AnalyticsTracker.trackEvent(
                new ReferAndEarnVisitEvent(eventAttributes),
                requireContext()
        );
        analyticsSent = true;
    }

    /**
     * Tints the terms panel background through BackgroundTinter with the fixed arguments shown;
     * called every time the panel expands.
     */
    private void applyTintToTncLayout() {
        BackgroundTinter.applyTint(
                context,
                tncLayout,
                0,
                0,
                0,
                10
        );
    }

    /**
     * Requires all clicked views to have been found in onCreateView first; the plus icon and the
     * whole terms panel both toggle the terms.
     */
    private void bindClickListeners() {
        referralCodeCard.setOnClickListener(this::onCodeCardClick);
        whatsappShareView.setOnClickListener(this::onWhatsappClick);
        facebookShareView.setOnClickListener(this::onFacebookClick);
        messengerShareView.setOnClickListener(this::onMessengerClick);
        moreShareView.setOnClickListener(this::onMoreShareClick);
        redeemButton.setOnClickListener(this::onRedeemClick);
        tncLayout.setOnClickListener(this::onTncToggleClick);
        plusIcon.setOnClickListener(this::onPlusIconClick);
    }

    private void loadAwardBanner(String awardBanner) {
        ImageLoader.Companion.loadImage(
                context,
                leaderBoardImage,
                awardBanner,
                null
        );
    }

    private void loadBackgroundImage(String backgroundImage) {
        ImageLoader.Companion.loadImage(
                context,
                referralBgImage,
                backgroundImage,
                null
        );
    }

    /**
     * Inflates one leaderboard row without attaching it, fills every column and then appends it.
     * For rank 3 and sum 250 the rank reads "#3" and the cashback reads the rupee sign followed by
     * 250.
     */
    private void addLeaderBoardRow(LeaderBoardDetail leaderBoardDetail) {
        LayoutInflater inflater = LayoutInflater.from(leaderBoardLayout.getContext());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.referral_leader_board, leaderBoardLayout, false);
        TextView rank = view.findViewById(com.dornerio.tbapp.R.id.rank);
        TextView name = view.findViewById(com.dornerio.tbapp.R.id.name);
        TextView signUp = view.findViewById(com.dornerio.tbapp.R.id.signup);
        TextView cashback = view.findViewById(com.dornerio.tbapp.R.id.cashback);
        TextView points = view.findViewById(com.dornerio.tbapp.R.id.points);
        rank.setText("#" + Integer.toString(leaderBoardDetail.getRank()));
        rank.setTypeface(rank.getTypeface(), Typeface.BOLD);
        int textPrimary = ThemeUtils.getThemeValue(context, R.attr.color_textPrimary);
        rank.setTextColor(textPrimary);
        name.setText(leaderBoardDetail.getName());
        if (leaderBoardDetail.getName() == "You") {
            name.setTextColor(textPrimary);
            name.setTypeface(name.getTypeface(), Typeface.BOLD);
        }
        signUp.setText(Integer.toString(leaderBoardDetail.getCount()));
        signUp.setTextColor(textPrimary);
        signUp.setTypeface(signUp.getTypeface(), Typeface.BOLD);
        // Cashback uses a fixed colour rather than the theme colour used by the other columns.
        cashback.setText("\u20B9" + Integer.toString(leaderBoardDetail.getSum()));
        cashback.setTextColor(Color.parseColor("#00b4a5"));
        cashback.setTypeface(cashback.getTypeface(), Typeface.BOLD);
        points.setText(Integer.toString(leaderBoardDetail.getPoint()));
        points.setTextColor(textPrimary);
        points.setTypeface(points.getTypeface(), Typeface.BOLD);

        leaderBoardLayout.addView(view);
    }

    /**
     * Caps the list at four entries; with six details only the first four are drawn, and with an
     * empty list no ranked rows appear but the header, divider and user row still do.
     */
    private void addLeaderBoardRows(LeaderBoard leaderBoard) {
        Integer count = 0;
        for (LeaderBoardDetail leaderBoardDetail : leaderBoard.getLeaderBoardDetails()) {
            if (count >= 4)
                break;
            addLeaderBoardRow(leaderBoardDetail);
            count++;
        }
    }

    /**
     * Adds the separator between the header and the ranked rows.
     */
    private void addLeaderBoardDivider() {
        LayoutInflater inflater = LayoutInflater.from(leaderBoardLayout.getContext());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.referral_leader_board_divider, leaderBoardLayout, false);
        leaderBoardLayout.addView(view);
    }

    /**
     * Inflates the same row layout as the data rows but sets no text, so it shows whatever that
     * layout defines by default.
     */
    private void addLeaderBoardHeader() {
        LayoutInflater inflater = LayoutInflater.from(leaderBoardLayout.getContext());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.referral_leader_board, leaderBoardLayout, false);
        leaderBoardLayout.addView(view);
    }

    /**
     * Wraps the student's own stats in a LeaderBoardDetail named "You" so it goes through the same
     * row rendering, placed after the top four.
     */
    private void addStudentRow(LeaderBoard leaderBoard) {
        StudentDetails studentDetails = leaderBoard.getStudentDetails();
        LeaderBoardDetail you = new LeaderBoardDetail(
                studentDetails.getAppCount(),
                studentDetails.getCount(),
                studentDetails.getImage(), "You",
                studentDetails.getNonAppCount(),
                studentDetails.getPoint(),
                studentDetails.getRank(),
                studentDetails.getSid(),
                studentDetails.getSum()
        );
        addLeaderBoardRow(you);
    }

    /**
     * Walks the rows in order and adds a title whenever the type differs from the previous row's,
     * so consecutive rows of one type share one title. Types A, A, B with row types "1", "2", "1"
     * give "A:", a row, a sub-row, "B:", a row. A type that returns later gets a second title.
     */
    private void populateTnc(ReferralTnc data) {
        String type = "";
        for (RowTnc row : data.getRows()) {
            if (!row.getType().equals(type)) {
                type = row.getType();
                // Rows whose type is empty get no title and are skipped entirely by the check
                // below.
                if (!type.equals(""))
                    addTncTitle(tncLayout, type + ":");
            }
            if (!type.equals("")) {
                // Row type "1" uses the main row layout; any other value falls back to the
                // indented sub-row layout.
                if (row.getRowType().equals("1"))
                    addTncRow(tncLayout, row.getValue());
                else
                    addTncSubRow(tncLayout, row.getValue());
            }
        }
    }

    private void addTncTitle(LinearLayout tncLayout, String text) {
        LayoutInflater inflater = LayoutInflater.from(tncLayout.getContext());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.referral_tnc_title, tncLayout, false);
        TextView title = view.findViewById(com.dornerio.tbapp.R.id.tnc_title_iv);
        title.setText(text);
        tncLayout.addView(view);
    }

    private void addTncRow(LinearLayout tncLayout, String text) {
        LayoutInflater inflater = LayoutInflater.from(tncLayout.getContext());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.referral_tnc_row, tncLayout, false);
        TextView title = view.findViewById(com.dornerio.tbapp.R.id.tnc_row_tv);
        title.setText(text);
        tncLayout.addView(view);
    }

    private void addTncSubRow(LinearLayout tncLayout, String text) {
        LayoutInflater inflater = LayoutInflater.from(tncLayout.getContext());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.referral_tnc_subrow, tncLayout, false);
        TextView title = view.findViewById(com.dornerio.tbapp.R.id.tnc_subrow_tv);
        title.setText(text);
        tncLayout.addView(view);
    }

    /**
     * Copies the code exactly as displayed, without the upper-casing used for share messages; the
     * confirmation toast appears only when the clipboard service is available.
     */
    public void copyReferralCode() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("referral_code", referralCodeText.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            CommonUtils.showToastLong(getActivity(), getString(R.string.referral_code_copied));
        }
    }

    /**
     * Swaps the page content for the no-network state and keeps the error state hidden so only one
     * placeholder shows.
     */
    @Override
    public void showNoNetwork() {
        pageScrollView.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * Remembers the verification state for sharing and fills the three explanation texts from
     * remote config; the third text has a separate variant chosen by the package check. Text is
     * set only while attached.
     */
    @Override
    public void showUserExplanation(int verificationState) {
        this.verificationState = verificationState;
        if (getActivity() != null) {
            userProfile = RemoteConfigManager.getInstance();
            explanationText1.setText(userProfile.referralHowitworks1());
            explanationText2.setText(userProfile.referralHowitworks2());

            if (AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())) {
                explanationText3.setText(userProfile.referralHowitworks3Skill());
            } else {
                explanationText3.setText(userProfile.referralHowitworks3());
            }

        }
    }

    @Override
    public void setDataHolder(EventGsonReferralsResponse.DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    /**
     * On the closed path the panel expands only once terms have loaded, otherwise the click does
     * nothing and the flag stays true. On the open path it collapses and restores the plus icon.
     */
    void toggleTnc() {
        if (tncExpanded) {
            if (tnc != null) {
                plusIcon.setImageResource(R.drawable.ic_minus);
                showTncLayout();
                tncExpanded = false;
            }
        } else {
            tncExpanded = true;
            animateTncOpen();
            plusIcon.setImageResource(R.drawable.ic_plus);
        }
    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Any non-empty input, even whitespace, goes to the presenter along with the redeem button; an
     * empty box shows the same error toast as a rejected code.
     */
    public void redeemReferralCode() {
        if (promoCodeInput.getText().toString().length() > 0) {
            presenter.redeemCode(promoCodeInput.getText().toString(), redeemButton);
        } else {
            CommonUtils.showToastShort(getActivity(), getResources().getString(R.string.error_incorrect_referral_code));
        }
    }

    /**
     * Accepting a presenter also initialises it; because onCreateView only builds a default when
     * presenter is null, an injected one takes precedence.
     */
    @Override
    public void setPresenter(ReferralPresenter referralPresenter) {
        presenter = referralPresenter;
        presenter.init();
    }

    @Override
    public void setReferralCode(String code) {
        referralCodeText.setText(code);
    }

    /**
     * Method will show verify and change text based on the arguments provided.
     *
     * @param isPhoneVerify 0 means no phone number is registered (Register Now),
     *                      1 means the phone number is not verified (verify or change)
     *                      and 2 means the phone number is verified (change)
     */
    public void showVerifyPhoneText(int isPhoneVerify) {

        // Both spans run the same verification dialog; they differ only in which text range they
        // are attached to.
        ClickableSpan verifyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                requestPhoneVerification();
            }
        };

        ClickableSpan changeClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                requestPhoneVerification();
            }
        };

        // Stays null for a state other than 0, 1 or 2, and that null is what reaches setText
        // below.
        SpannableString spannableVerifyString = null;

        // Without a context the string resources cannot be loaded, so an empty text is shown.
        if (context == null) {
            spannableVerifyString = new SpannableString("");
        } else {
            switch (isPhoneVerify) {

                case 0:
                    String notRegister = getString(R.string.phone_number_not_present);
                    spannableVerifyString = new SpannableString(notRegister);

                    String registerNow = "Register Now";
                    // Locates the literal "Register Now" inside the localised message; if the
                    // message is "Add number. Register Now" the match starts at 12 and ends at 24,
                    // and only that range becomes clickable.
                    int start = notRegister.indexOf(registerNow);
                    int end = start + registerNow.length();
                    // A miss returns −1 from indexOf, so no span is added and the message is shown
                    // as plain text.
                    if (start >= 0 && notRegister.length() >= end) {
                        spannableVerifyString.setSpan(verifyClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;

                case 1:
                    String notVerify = getString(R.string.phone_number_not_verified);

                    // The stored mobile is shown with a leading "+"; a stored value of 123 turns
                    // the placeholder into "+123", and an empty value removes the placeholder.
                    if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
                        notVerify = notVerify.replace("{phone_number}", "+" + AppPrefs.getMobile());
                    } else {
                        notVerify = notVerify.replace("{phone_number}", "");
                    }

                    spannableVerifyString = new SpannableString(notVerify);

                    String verifyChange = getString(R.string.verify_or_change);
                    // The clickable range is located by searching for the localised
                    // verify-or-change string inside the already-filled message.
                    int start1 = notVerify.indexOf(verifyChange);
                    int end1 = start1 + verifyChange.length();

                    if (start1 >= 0 && notVerify.length() >= end1) {
                        spannableVerifyString.setSpan(verifyClickSpan, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;

                case 2:
                    String verified = getString(R.string.phone_number_verified);

                    if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
                        verified = verified.replace("{phone_number}", "+" + AppPrefs.getMobile());
                    } else {
                        verified = verified.replace("{phone_number}", "");
                    }

                    spannableVerifyString = new SpannableString(verified);

                    String change = getString(R.string.change);
                    // Only the change phrase becomes clickable for an already verified number.
                    int start2 = verified.indexOf(change);
                    int end2 = start2 + change.length();

                    if (start2 >= 0 && verified.length() >= end2) {
                        spannableVerifyString.setSpan(changeClickSpan, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
            }
        }
        // LinkMovementMethod is required for the ClickableSpan to receive taps, and the
        // transparent highlight stops the tapped range being tinted.
        verifyPhoneText.setText(spannableVerifyString);
        verifyPhoneText.setMovementMethod(LinkMovementMethod.getInstance());
        verifyPhoneText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Results that arrive after the fragment has detached are dropped; success is handed back to
     * the presenter, failure shows the incorrect-code toast.
     */
    @Override
    public void onRedeemResult(EventSuccessSimpleGson response) {
        if (getActivity() != null) {
            if (response.success) {
                presenter.onRedeemSuccess(response);
            } else {
                CommonUtils.showToastShort(getActivity(), getResources().getString(R.string.error_incorrect_referral_code));
            }
        }
    }

    @Override
    public void setEnterCodeVisible(boolean visible) {
        enterCodeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the bottom sheet's bundle with fixed source labels and shows it on the child fragment
     * manager; only a ClassCastException is caught and logged.
     */
    @Override
    public void showPassBottomSheet() {
        try {
            TBPassBottomSheetBundle caBottomSheetBundle = new TBPassBottomSheetBundle("TestPassNoticeAddMoreDays - ReferralPage",
                    "Add More Days", false, "testPass",
                    "ReferralPage", "", "", "", "", "", "",
                    "", "", false);

            Bundle bundle = new Bundle();
            bundle.putParcelable(TBPassBottomSheet.Companion.getKEY_BUNDLE(), caBottomSheetBundle);
            passBottomSheet = TBPassBottomSheet.Companion.newInstance(bundle);
            passBottomSheet.show(getChildFragmentManager(), TAG);
        } catch (ClassCastException exception) {
            CommonUtils.logException(exception);
        }


    }

    /**
     * The store link depends on the package check, and the code text, not upper-cased, is appended
     * directly to its end.
     */
    public void shareViaWhatsappIntent() {
        String playStoreUrl = "https://play.google.com/store/apps/details?id=com.dornerio.tbapp&referrer=testbook_id%3D";
        if (AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())) {
            playStoreUrl = "https://play.google.com/store/apps/details?id=org.calvedex.app&referrer=testbook_id%3D";
        }
        shareHelper.shareOnWhatsapp(getActivity(), getReferralCodeText(), playStoreUrl + referralCodeText.getText().toString());
    }

    public void shareViaMessenger() {
        shareHelper.shareOnMessenger(getReferralCodeText());
    }

    public void shareViaMore() {
        shareHelper.shareOnMore(getReferralCodeText());
    }

    /**
     * Passes the verification state recorded in showUserExplanation, which stays 0 until the
     * presenter has called it.
     */
    public void shareViaFacebook() {
        shareHelper.shareOnFacebook(getReferralCodeText(), verificationState,"");
    }

    /**
     * Starts a referrals request through ReferralApi once the host activity exists, with
     * LoadingInterface.DUMMY as the loading callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ReferralApi referralApi = new ReferralApi();
        referralApi.getReferrals(getActivity(), LoadingInterface.DUMMY);
    }

    /**
     * Captures the context that the image, tint, theme and package checks rely on until onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Needed so onCreateOptionsMenu is invoked and the earnings and terms actions appear in the
     * toolbar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_refferal_fragment, menu);
    }

    /**
     * Order matters: views are found before listeners are bound, the presenter exists before
     * observers are attached and before the phone text is rendered, and the toolbar title cast
     * assumes the host is a BaseActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.trackScreenView(new ScreenViewEvent("Invite Friends"),
                getActivity());

        View root = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_referrals, container, false);
        referralCodeText = root.findViewById(com.dornerio.tbapp.R.id.referral_code);
        redeemButton = root.findViewById(com.dornerio.tbapp.R.id.referral_redeem_button);
        promoCodeInput = root.findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);

        pageScrollView = root.findViewById(com.dornerio.tbapp.R.id.container_referral_page);
        noNetworkContainer = root.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        errorContainer = root.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        progressBar = root.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        enterCodeContainer = root.findViewById(com.dornerio.tbapp.R.id.enter_referral_code_container);

        explanationText1 = root.findViewById(com.dornerio.tbapp.R.id.explanation1);
        explanationText2 = root.findViewById(com.dornerio.tbapp.R.id.explanation2);
        explanationText3 = root.findViewById(com.dornerio.tbapp.R.id.explanation3);
        leaderBoardLayout = root.findViewById(com.dornerio.tbapp.R.id.leaderboard_ll);
        referralImageLayout = root.findViewById(com.dornerio.tbapp.R.id.referral_image_ll);
        termsText = root.findViewById(com.dornerio.tbapp.R.id.terms_conditions_tv);
        plusIcon = root.findViewById(com.dornerio.tbapp.R.id.plus_iv);
        tncLayout = root.findViewById(com.dornerio.tbapp.R.id.tnc_ll);
        referralBgImage = root.findViewById(com.dornerio.tbapp.R.id.referral_bg_iv);
        leaderBoardImage = root.findViewById(com.dornerio.tbapp.R.id.leaderboard_iv);
        referralCodeCard = root.findViewById(com.dornerio.tbapp.R.id.referral_code_card);
        whatsappShareView = root.findViewById(com.dornerio.tbapp.R.id.whatsapp_share);
        facebookShareView = root.findViewById(com.dornerio.tbapp.R.id.fb_share);
        messengerShareView = root.findViewById(com.dornerio.tbapp.R.id.messenger_share);
        moreShareView = root.findViewById(com.dornerio.tbapp.R.id.more_share);
        // Runs before verifyPhoneText is looked up, which is safe because none of the bound
        // listeners touch that view.
        bindClickListeners();

        // Builds a default presenter with remote and local data sources only when setPresenter has
        // not already supplied one.
        if (null == presenter) {
            presenter = new ReferralPresenterImpl(this,
                    new ReferralDataSource(getActivity()), new ReferralLocalDataSource(getContext()));
        }

        // The toolbar title and several texts depend on the package check on the application's
        // package name.
        if (AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())) {
            ((BaseActivity) getActivity()).setToolBarTitle(getString(R.string.skill_refer), "");
        } else {
            ((BaseActivity) getActivity()).setToolBarTitle(getString(R.string.referral_title), "");
        }

        resizeImages();
        observeViewModel();
        shareHelper = new ShareHelper(getActivity());
        // Must be found before showVerifyPhoneText below, which writes into it.
        verifyPhoneText = root.findViewById(com.dornerio.tbapp.R.id.verify_phone_text);
        noNetworkContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Renders the phone prompt from the presenter's current state without waiting for a server
        // response.
        showVerifyPhoneText(presenter.getVerificationState());

        //To stop duplicate analytics hit when the user repeatedly enters and exits referral page
        if (!analyticsSent) {
            trackPageVisit();
        }

        return root;
    }

    /**
     * Clearing context here means helpers that read it must not run after detach; the presenter is
     * marked inactive so it can stop pushing updates to this view.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        if (presenter != null)
            presenter.setActive(false);
    }

    /**
     * Earnings opens ReferralsActivity and the terms item shows the shared terms screen; the
     * superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == com.dornerio.tbapp.ui.R.id.action_earnings) {

            Intent startEarnings = new Intent(getActivity(), ReferralsActivity.class);
            startActivity(startEarnings);

        } else if (id == com.dornerio.tbapp.ui.R.id.action_tnc) {
            CommonUtils.showTermsAndConditions(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter is paused before the fragment's own pause handling.
     */
    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.pause();
        }

        super.onPause();
    }

    /**
     * Resuming also records a screen view and rereads the explanation texts from remote config, so
     * changed values appear each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.resume();

        AnalyticsTracker.trackScreenView(new ScreenViewEvent("Referral"),
                getActivity());

        if (getActivity() != null) {
            userProfile = RemoteConfigManager.getInstance();
            explanationText1.setText(userProfile.referralHowitworks1());
            explanationText2.setText(userProfile.referralHowitworks2());

            if (AppUtils.isCalveDexPackage(context.getApplicationContext().getPackageName())) {
                explanationText3.setText(userProfile.referralHowitworks3Skill());
            } else {
                explanationText3.setText(userProfile.referralHowitworks3());
            }

        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The presenter is stopped after the superclass has handled the stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.stop();
    }

}
