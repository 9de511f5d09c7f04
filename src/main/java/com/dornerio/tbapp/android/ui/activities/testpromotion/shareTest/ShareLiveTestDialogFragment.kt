/*
 * Shows a full-screen dialog for sharing a live test or quiz, either after the user registers for
 * it or after they attempt it. The argument bundle fills the private fields, and those fields pick
 * one of two card layouts, inflate it into a detached RelativeLayout and build the matching share
 * message with a link to the test. Tapping share logs an analytics event, then hands a bitmap of
 * that card and the message to CommonUtils, with the host activity cast to the type for that mode.
 * isFromRegister decides both which card binding is initialized and which share method later reads
 * it, so the two branches must stay in step.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion.shareTest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.analytics.CardContent
import app.analytics.events.ChallengeAFriendClickedEvent
import databinding.DialogShareLiveTestBinding
import databinding.ShareLiveTestQuizLayoutBinding
import databinding.ShareAttemptedLiveQuizBinding
import app.goal.state.AppPrefs
import app.share.CommonUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.resource_module.R

class ShareLiveTestDialogFragment : DialogFragment() {

    /**
     * Built once by prepareShareText during view setup and sent unchanged on every share tap.
     */
    private var shareText : String = ""
    private lateinit var binding: DialogShareLiveTestBinding
    /**
     * Initialized only on the register path by setupQuizLayout; reading it on the attempted path
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shareLiveTestQuizLayoutBinding: ShareLiveTestQuizLayoutBinding
    /**
     * Initialized only on the attempted path by setupAttemptedLayout, so only
     * shareFromTestPromotion may read it.
     */
    lateinit var shareAttemptedLiveQuizTestLayoutBinding: ShareAttemptedLiveQuizBinding
    /**
     * Parent for the card, created by whichever setup method runs; it is never added to the
     * dialog's own view tree.
     */
    private var containerLayout: RelativeLayout? = null

    /**
     * These defaults stay in place for any key missing from the bundle.
     */
    private var testId: String = ""
    private var isQuiz: Boolean = false
    private var isFromRegister: Boolean = false
    private var totalMarks: String = ""
    private var timeAllotted: String = ""
    private var totalQues: String = ""
    private var marksObtained: String = ""
    private var title: String = ""
    private var target: String = ""

    companion object {
        /**
         * Always stores is_from_register as true and never stores marks_obtained, so a fragment
         * built here takes the register path and reports a rating of 0.
         */
        fun newInstance(isQuiz: Boolean, id: String, title: String, target: String, totalMarks: String, totalTime: String, totalQues: String): ShareLiveTestDialogFragment {
            val fragment = ShareLiveTestDialogFragment()
            val args = Bundle()
            args.putBoolean("is_quiz", isQuiz)
            args.putString("id", id)
            args.putBoolean("is_from_register", true)
            args.putString("title", title)
            args.putString("target",target)
            args.putString("total_marks", totalMarks)
            args.putString("time_allotted", totalTime)
            args.putString("total_ques", totalQues)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Maps the fragment state onto generic CardContent slots. For example, a registered quiz gives
     * footer RegisterPopup, buttonText LiveQuiz, imageUrl LivePanel and rating 0, while an
     * attempted test with marksObtained "42.5" gives SubmitPopup, LiveTest, TestPromotion and
     * rating 42.5.
     */
    private fun createAnalyticsEvent() : CardContent {
        return CardContent().apply {
            footer = if (isFromRegister) {
                "RegisterPopup"
            } else {
                "SubmitPopup"
            }
            buttonText = if (isQuiz) "LiveQuiz" else "LiveTest"
            subtitle = this@ShareLiveTestDialogFragment.title
            description = "Live"
            imageUrl = if (isFromRegister) "LivePanel" else "TestPromotion"
            this.title = testId
            // Marks are only reported for attempted tests; unparsable values fall back to 0
            rating = try {
                if (isFromRegister) 0f else marksObtained.toFloat()
            } catch (e : Exception){
                0f
            }

            label = target
        }
    }
    /**
     * readArguments must run first, because every later step reads the fields it fills, and
     * prepareShareText must run before any share tap so the card binding exists.
     */
    private fun init() {
        readArguments()
        prepareShareText()
        updateHeaderText()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { onCloseButtonClick(it) }
        binding.shareButton.setOnClickListener { onShareButtonClick(it) }
    }

    private fun readArguments() {
        // A null bundle leaves every field at its default; a present key with a null string
        // becomes "" through orEmpty.
        arguments?.let { bundle ->
            if (bundle.containsKey("id")) {
                val id: String? = bundle.getString("id")
                testId = id.orEmpty()
            }
            if (bundle.containsKey("is_quiz")) {
                isQuiz = bundle.getBoolean("is_quiz")
            }
            if (bundle.containsKey("is_from_register")) {
                isFromRegister = bundle.getBoolean("is_from_register")
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title").orEmpty()
            }

            if (bundle.containsKey("total_ques")) {
                totalQues = bundle.getString("total_ques").orEmpty()
            }

            if (bundle.containsKey("marks_obtained")) {
                marksObtained = bundle.getString("marks_obtained").orEmpty()
            }
            if (bundle.containsKey("total_marks")) {
                totalMarks = bundle.getString("total_marks").orEmpty()
            }
            if (bundle.containsKey("time_allotted")) {
                timeAllotted = bundle.getString("time_allotted").orEmpty()
            }
            if (bundle.containsKey("target")) {
                target = bundle.getString("target").orEmpty()
            }
        }
    }

    /**
     * Only register mode rewrites the header; otherwise the layout's own text stays. The heading
     * gets the string with {type} swapped for the localized quiz or test word.
     */
    private fun updateHeaderText() {
        if (isFromRegister) {
            val type = getString(
                if (isQuiz) {
                    R.string.quiz
                } else {
                    R.string.test
                }
            )
            val text = getString(R.string.share_this_module_now).apply {
                replace("{type}", type).also { text ->
                    binding.headingText.text = text
                }
            }
            binding.subheadingText.text = getString(R.string.to_compete_and_compare)
        }
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun onShareButtonClick(view: View) {
        shareCurrentResult()
    }

    private fun setupAttemptedLayout() {
        // Example card text: totalQues "20", timeAllotted "15", totalMarks "40" and marksObtained
        // "35" show "20 questions | 15 mins | 40 marks" and the score "35/40".
        containerLayout = RelativeLayout(requireContext())
        shareAttemptedLiveQuizTestLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            com.dornerio.tbapp.R.layout.share_attempted_live_quiz_test_layout,
            containerLayout,
            false
        )
        containerLayout!!.addView(shareAttemptedLiveQuizTestLayoutBinding.root)
        with(shareAttemptedLiveQuizTestLayoutBinding) {
            testNameTv.text = title
            testInfoTv.text =  "$totalQues ${getString(R.string.questions)}   |   $timeAllotted ${getString(R.string.mins)}   |   $totalMarks ${getString(R.string.marks)}"
            scoreTv.text= "$marksObtained/$totalMarks"
        }
    }

    private fun setupQuizLayout() {
        containerLayout = RelativeLayout(requireContext())
        shareLiveTestQuizLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            com.dornerio.tbapp.R.layout.share_live_test_quiz_layout,
            containerLayout,
            false
        )
        containerLayout!!.addView(shareLiveTestQuizLayoutBinding.root)
        with(shareLiveTestQuizLayoutBinding) {
            testTitleText.text = title
            testDetailsText.text = "$totalQues ${getString(R.string.questions)}   |   $timeAllotted ${getString(R.string.mins)}   |   $totalMarks ${getString(R.string.marks)}"
           val type = getString(if (isQuiz) R.string.quiz else R.string.test)
           // Same {type} substitution as the header, written into clickLinkText.
           val text =  getString(R.string.click_on_link_below_text).apply { replace("{type}", type).also { text -> clickLinkText.text=text } }
            // Dims the two placeholder views on the card.
            firstFadedView.alpha = 0.6F
            secondFadedView.alpha = 0.6F
        }
    }

    /**
     * Register mode fills {testName} and {deeplink} in register_popup_share_text. Attempted mode
     * uses mini_analysis_share_text, also fills {marks} as obtained/total, and appends a referral
     * line. In both modes testId ends the in-app path, under live-quiz or live-test.
     */
    private fun prepareShareText() {
        if(isFromRegister) {
            setupQuizLayout()
            if (isQuiz) {
                val deeplink = "https://links.example/6wleOWh42hb?\$deeplink_path=exampleapp://app/live-quiz/$testId"
                shareText = getString(R.string.register_popup_share_text)
                    .replace("{testName}", title)
                    .replace("{deeplink}", deeplink)
            } else {
                val deeplink = "https://links.example/6wleOWh42hb?\$deeplink_path=exampleapp://app/live-test/$testId"
                shareText = getString(R.string.register_popup_share_text)
                    .replace("{testName}", title)
                    .replace("{deeplink}", deeplink)
            }
        } else {
            setupAttemptedLayout()
            if (isQuiz) {
                val deeplink = "exampleapp://app/live-quiz/$testId"
                shareText = getString(R.string.mini_analysis_share_text)
                    .replace("{testName}", title)
                    .replace("{marks}", "$marksObtained/$totalMarks")
                    .replace("{deeplink}", "https://links.example/YaooCqo42hb?\$deeplink_path=" + deeplink)
                // A null referral id leaves the line ending in an empty code.
                val refId = AppPrefs.getMyReferralId()
                shareText = shareText + "\n Use my referral code: {referralId}".replace("{referralId}", refId.orEmpty())
            } else {
                val deeplink = "exampleapp://app/live-test/$testId"
                shareText = getString(R.string.mini_analysis_share_text)
                    .replace("{testName}", title)
                    .replace("{marks}", "$marksObtained/$totalMarks")
                    .replace("{deeplink}", "https://links.example/YaooCqo42hb?\$deeplink_path=" + deeplink)
                val refId = AppPrefs.getMyReferralId()
                shareText = shareText + "\n Use my referral code: {referralId}".replace("{referralId}", refId.orEmpty())
            }
        }
    }

    private fun trackShareClick() {
        // Logged before the share sheet opens, so the event fires even if sharing then fails.
        AnalyticsTracker.trackEvent(ChallengeAFriendClickedEvent(createAnalyticsEvent()), requireContext())
    }

    private fun configureDialogWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window rejects requestFeature once content has been added, which is why
            // onCreateView calls this before the dialog gets its view.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun shareCurrentResult() {
        trackShareClick()
        // Must follow the same flag as prepareShareText so the card binding it reads was
        // initialized.
        if (isFromRegister)
            shareFromLivePanel()
        else shareFromTestPromotion()
    }

    private fun shareFromTestPromotion() {
         // The card is captured from its binding root as it stands; the empty string and 2 are
         // passed through unchanged.
         CommonUtils.shareBitmapToApps(
                requireContext(),
                CommonUtils.captureViewBitmap(shareAttemptedLiveQuizTestLayoutBinding.root),
                shareText,
                "",
                getString(R.string.share_with_friends),
                2,
                requireActivity() as TestPromotionActivity
            )
    }

    private fun shareFromLivePanel() {
        CommonUtils.shareBitmapToApps(
            requireContext(),
            CommonUtils.captureViewBitmap(shareLiveTestQuizLayoutBinding.root),
            shareText,
            "",
            getString(R.string.share_with_friends),
            2,
            requireActivity() as LivePanelActivity
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called before inflation so the no-title feature is requested before the dialog gets its
        // content.
        configureDialogWindow()
         binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.dialog_share_live_test,
            container,
            false
        )
        // Returns mainLayout, not the binding root, as the dialog's content view.
        return binding.mainLayout
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Applied after super.onStart, once the dialog's window exists, so the dialog covers
            // the whole screen.
            it.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because binding is assigned in onCreateView and init writes into it.
        init()
    }
}
