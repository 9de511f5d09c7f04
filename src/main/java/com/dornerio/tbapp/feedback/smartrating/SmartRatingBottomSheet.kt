/*
 * Shows a bottom-sheet dialog where the user rates with five Lottie star views and, below five
 * stars, picks reasons from a checkbox list and types a comment. The starting rating arrives
 * through the arguments built by create: onCreate reads it, and onCreateView inflates the layout,
 * loads the reason strings, draws the stars and wires the clicks. A star tap goes through
 * applyRating, which updates rating and switches between the feedback form and the five-star
 * thank-you layout. The submit button calls submitRating, which either opens the Play Store or
 * sends a joined feedback string to the view model and then runs a timed thank-you sequence before
 * dismissing. The fields rating, selectedFeedback and storeOpened carry state between these paths
 * and onDismiss, which records a feedback status with the current time in AppPrefs.
 */
package com.dornerio.tbapp.feedback.smartrating

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ShareUtils
import com.dornerio.tbapp.feedback.R
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import app.analytics.events.RateEntityEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import app.feedback.smartrating.SmartRatingViewModel
import app.goal.state.AppPrefs

class SmartRatingBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {
        /**
         * Wraps the caller's bundle and extras under the keys "init_bundle" and
         * "common_feedback_extras" that onCreate reads back; the inner bundle is expected to carry
         * an Int under "rating".
         */
        fun create(bundle: Bundle, brisaZoBottomSheetExtras: BrisaZoBottomSheetExtras) : SmartRatingBottomSheet {
            return SmartRatingBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("init_bundle", bundle)
                    putParcelable("common_feedback_extras", brisaZoBottomSheetExtras)
                }
            }
        }
    }

    /**
     * Set in onCreateView; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    /**
     * Starts from the argument bundle, then changes on every star tap; the submit button and
     * onDismiss both read its value at the time they run.
     */
    private var rating: Int = 0
    lateinit var brisaZoBottomSheetExtras: BrisaZoBottomSheetExtras
    /**
     * Raw remote config strings for ratings 1 to 4, filled by loadFeedbackRates and split into
     * reasons by populateFeedbackList.
     */
    private var feedbackRate1 = ""
    private var feedbackRate2 = ""
    private var feedbackRate3 = ""
    private var feedbackRate4 = ""
    /**
     * Texts of the currently checked reasons, in the order they were checked; submitRating joins
     * them into the feedback string.
     */
    private var selectedFeedback = mutableListOf<String>()
    /**
     * Set only on the five-star submit path, so that onDismiss leaves the stored initialStatus in
     * place.
     */
    private var storeOpened = false
    /**
     * Kept in a single field so onStart can remove exactly the instance it added earlier.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { configureBottomSheet(this) }

    private val feedbackViewModel: SmartRatingViewModel by viewModels()

    /**
     * Both arguments are required: the !! calls throw if the extras or the inner bundle are
     * missing. A bundle without a "rating" key yields 0 from getInt, which matches no star branch
     * and gives an empty reason list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From TIRAMISU on, the class-typed getParcelable overload is used; older releases fall
        // back to the untyped call.
        val bundle: Bundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("init_bundle", Bundle::class.java)
        } else {
            arguments?.getParcelable("init_bundle")
        }

        brisaZoBottomSheetExtras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("common_feedback_extras", BrisaZoBottomSheetExtras::class.java)!!
        } else {
            arguments?.getParcelable<BrisaZoBottomSheetExtras>("common_feedback_extras")!!
        }
        rating = bundle?.getInt("rating")!!
    }

    /**
     * Order matters: the remote config strings must be loaded before restoreStarState, because it
     * builds the reason list from them. With the fields still empty, "".split("~|~") returns one
     * empty string, which would produce a single blank checkbox.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.smart_rating_bottomsheet, container, false)

        loadFeedbackRates()
        restoreStarState(rootView)
        setupClickListeners(rootView)

        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A 5-star rating is recorded as "counter" on dismissal unless the Play Store was opened,
        // in which case submitRating already stored "initialStatus".
        if(rating == 5 && !storeOpened) {
            AppPrefs.setFeedback(AppPrefs.counter, System.currentTimeMillis())
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Every layout pass re-applies the sheet state; the one listener is removed before it is
        // added again, so each onStart keeps a single listener.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Registers the toast observer against the view lifecycle, so it stops delivering once the
        // view is destroyed.
        initViewModelObservers()
    }

    /**
     * Runs on every global layout pass. It keeps the Material sheet container expanded with a peek
     * height of 450 pixels and makes that container transparent, so that only the inflated
     * layout's own background shows.
     */
    private fun configureBottomSheet(bottomSheet: SmartRatingBottomSheet) {
        val dialog = bottomSheet.dialog as BottomSheetDialog
        val bottomSheetView = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheetView!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 450
        bottomSheetView.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * For N stars, stars 1 to N play their animation and the rest are reset to progress 0. Ratings
     * 1 to 4 show the form, while 5 shows the thank-you layout. For example, tapping star 3 plays
     * stars 1 to 3, clears 4 and 5, and loads the reasons from feedbackRate3.
     */
    private fun applyRating(currentRating: Int, rootView: View) {
        rating = currentRating

        when (currentRating) {
            1 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f

                showFeedbackForm(1)
            }
            2 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f

                showFeedbackForm(2)
            }
            3 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f

                showFeedbackForm(3)
            }
            4 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f

                showFeedbackForm(4)
            }
            5 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).playAnimation()

                showFiveStarThanks()
            }
        }

        // Only ratings below five rebuild the reason list. The rebuild also drops earlier
        // selections, so reasons picked for a different star count are not submitted.
        if (rating != 5) {
            setPulseAnimation(false)
            populateFeedbackList(rating)
        } else {
            setPulseAnimation(false)
        }
        // Every tap records the counter status, whatever the number of stars.
        AppPrefs.setFeedback(AppPrefs.counter, System.currentTimeMillis())

    }

    private fun setupClickListeners(rootView: View) {
        rootView.findViewById<LottieAnimationView>(R.id.rating_star_1)
            .setOnClickListener { applyRating(1, rootView) }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_2)
            .setOnClickListener { applyRating(2, rootView) }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_3)
            .setOnClickListener { applyRating(3, rootView) }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_4)
            .setOnClickListener { applyRating(4, rootView) }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_5)
            .setOnClickListener { applyRating(5, rootView) }

        // The lambda reads the rating field when the button is clicked, not when the listener is
        // set, so it always submits the latest tapped rating.
        rootView.findViewById<TextView>(R.id.tv_submit_feedback)
            .setOnClickListener { submitRating(rating) }
    }

    /**
     * Splits the string for the given rating on "~|~" and inflates one checkbox per piece. For
     * example, "Slow~|~Ads" gives two checkboxes labelled Slow and Ads. Any rating outside 1 to 4
     * empties the container.
     */
    private fun populateFeedbackList(rating: Int) {
        var feedbackList: List<String> = listOf()

        // The old checkboxes are discarded below, so their selections are cleared too; otherwise
        // they would still be submitted.
        selectedFeedback.clear()

        // Reasons for each rating come as one remote config string separated by "~|~"
        feedbackList = when (rating) {
            1 -> {
                feedbackRate1.split("~|~")
            }
            2 -> {
                feedbackRate2.split("~|~")
            }
            3 -> {
                feedbackRate3.split("~|~")
            }
            4 -> {
                feedbackRate4.split("~|~")
            }
            else -> {
                listOf()
            }
        }

        val container = rootView.findViewById<LinearLayout>(R.id.ll_feedback_list)
        container.removeAllViews()

        for (feedback in feedbackList) {
            val listItem =
                LayoutInflater.from(context).inflate(R.layout.smart_feedback_list_item, container, false)

            // The checkbox is unchecked before its listener is attached, so this reset adds
            // nothing to selectedFeedback.
            listItem.findViewById<CheckBox>(R.id.feedback_checkbox).isChecked = false

            listItem.findViewById<CheckBox>(R.id.feedback_checkbox).text = feedback

            listItem.findViewById<CheckBox>(R.id.feedback_checkbox)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // The checkbox label itself is stored, so the submitted text is exactly
                        // the reason shown on screen.
                        selectedFeedback.add(buttonView.text.toString())
                    } else {
                        selectedFeedback.remove(buttonView.text.toString())
                    }
                }
            container.addView(listItem)
        }
    }

    /**
     * Draws the stars statically by setting progress to 1 for filled and 0 for empty, without
     * playing animations. It also shows the form container and hides the greeting. Its only
     * caller, onCreateView, passes the same view that this.rootView holds.
     */
    private fun restoreStarState(rootView: View) {
        this.rootView.findViewById<ConstraintLayout>(R.id.cl_greeting).visibility = View.GONE
        this.rootView.findViewById<ConstraintLayout>(R.id.cl_feedback_container).visibility = View.VISIBLE

        when (rating) {
            1 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            }
            2 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            }
            3 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            }
            4 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            }
            5 -> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 1f
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 1f
            }
        }

        // For 5 stars the thank-you layout is set up instead of the feedback form.
        if (rating != 5) {
            showFeedbackForm(rating)
            populateFeedbackList(rating)
            setPulseAnimation(false)
        } else {
            showFiveStarThanks()
            setPulseAnimation(false)
        }
    }

    /**
     * Sets the same six views as showFiveStarThanks, but to the opposite states, so switching in
     * either direction leaves no view from the other layout visible.
     */
    private fun showFeedbackForm(rating: Int) {
        rootView.findViewById<LinearLayout>(R.id.ll_feedback_list).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_reason_heading).text = getString(com.dornerio.tbapp.resource_module.R.string.what_went_wrong)

        rootView.findViewById<LottieAnimationView>(R.id.thumbsup).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.et_additional_comment).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_rate_us_5_star).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_submit_feedback).text = getString(com.dornerio.tbapp.resource_module.R.string.submit_feedback)
    }

    private fun showFiveStarThanks() {
        rootView.findViewById<LinearLayout>(R.id.ll_feedback_list).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_reason_heading).text = getString(com.dornerio.tbapp.resource_module.R.string.thank_you_for_5_star)
        rootView.findViewById<LottieAnimationView>(R.id.thumbsup).visibility = View.VISIBLE
        rootView.findViewById<LottieAnimationView>(R.id.thumbsup).playAnimation()

        // INVISIBLE keeps the comment field's space in the layout, unlike the GONE used for the
        // reason list.
        rootView.findViewById<TextView>(R.id.et_additional_comment).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.tv_rate_us_5_star).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_submit_feedback).text = getString(com.dornerio.tbapp.resource_module.R.string.rate_on_playstore)
    }

    /**
     * Five stars open the Play Store and dismiss the dialog after one second. Any other rating
     * builds a string of the form rating, each reason and the comment, joined by "_". For example,
     * rating 2 with "Slow" then "Ads" checked and the comment "hi" becomes "2_Slow_Ads_hi".
     */
    private fun submitRating(rating: Int) {
        if (rating == 5) {
            ShareUtils.openPlayStore(context)
            storeOpened = true
            AppPrefs.setFeedback(AppPrefs.initialStatus, System.currentTimeMillis())
            // The no-argument Handler is bound to the current thread's looper, which is the main
            // thread for this click callback.
            Handler().postDelayed({ dismissDialog() }, 1000)
        } else {
            // Trigger the feedback thank you flows
            val feedbackText = StringBuilder()
            feedbackText.append(this.rating.toString())

            if (selectedFeedback.size > 0) {
                for (feedback in selectedFeedback) {
                    feedbackText.append("_")
                    feedbackText.append(feedback)
                }
            }

            // A blank comment adds nothing, so no trailing "_" is appended.
            if (!TextUtils.isEmpty(rootView.findViewById<EditText>(R.id.et_additional_comment).text.toString())) {
                feedbackText.append("_")
                feedbackText.append(rootView.findViewById<EditText>(R.id.et_additional_comment).text.toString())
            }

            feedbackViewModel.submitFeedback(feedbackText.toString(), resources.displayMetrics)
            // Stores the counter status here; storeOpened stays false, so onDismiss later writes
            // the same status again.
            AppPrefs.setFeedback(AppPrefs.counter, System.currentTimeMillis())

            // Animate and Hide the feedback
            rootView.findViewById<TextView>(R.id.tv_submit_feedback).text = getString(com.dornerio.tbapp.resource_module.R.string.submitting_feedback)
            // Disabling the button prevents a second submission while the delayed sequence below
            // is still pending.
            rootView.findViewById<TextView>(R.id.tv_submit_feedback).isEnabled = false

            // Timeline measured from the click: the thank-you note appears at 1000 ms, the
            // greeting collapses at 4000 ms and the dialog is dismissed at 4500 ms.
            val displayDelay = 1000L
            val hideDelay = 3000L
            val dismissDelay = 500L
            val handler: Handler? = Handler()
            handler?.postDelayed({ showThankYouNote() }, displayDelay)
            handler?.postDelayed({ hideGreeting() }, displayDelay + hideDelay)
            handler?.postDelayed({ dismissAfterDelay() }, displayDelay + hideDelay + dismissDelay)
        }

        // The rate event is tracked on both paths, but only when the extras carry a non-null
        // brisaZoExtras, and with the fixed source "Popup".
        brisaZoBottomSheetExtras.brisaZoExtras?.let {
            val rateEventAttributes = RateEventAttributes(
                it.docId,
                it.type,
                it.entityName,
                "Popup",
                it.screen,
            )
            AnalyticsTracker.trackEvent(RateEntityEvent(rateEventAttributes), context)
        }
    }

    private fun showThankYouNote() {
        // This runs from a delayed callback, so the fragment may already be detached; getString
        // needs an attached fragment and would throw without this check.
        if (isAdded) {
            // Hide feedback form
            // show animated greeting reply
            rootView.findViewById<LottieAnimationView>(R.id.dancing_star).playAnimation()
            rootView.findViewById<TextView>(R.id.thanks_note).text = getString(com.dornerio.tbapp.resource_module.R.string.thank_you)
            // Swaps the two panels: the form container collapses while the greeting container
            // expands in its place.
            AnimationUtils2.collapseWithListener(rootView.findViewById(R.id.cl_feedback_container), null, 27)
            AnimationUtils2.expandWithListener(rootView.findViewById(R.id.cl_greeting), null, 27)
        }
    }

    private fun hideGreeting() {
        if(isAdded) {
            // Shrinks the greeting away shortly before dismissAfterDelay closes the dialog.
            AnimationUtils2.collapseWithListener(rootView.findViewById(R.id.cl_greeting), null, 500)
        }
    }

    private fun dismissAfterDelay() {
        // The safe call does nothing when the dialog is null; otherwise dismissing leads to
        // onDismiss.
        dialog?.dismiss()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun initViewModelObservers() {
        // LiveData delivers its latest value again to each new observer, so a shown message is
        // cleared to keep it from appearing a second time.
        feedbackViewModel.feedbackMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                ToastUtils.showToast(context, it)
                feedbackViewModel.clearFeedback()
            }
        }
    }

    /**
     * Loads the pulse animation onto the fifth star, or clears any running animation from it.
     */
    private fun setPulseAnimation(shouldPulse: Boolean) {
        if (shouldPulse) {
            val animation = AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.pulse)
            rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).animation = animation
        } else {
            rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).clearAnimation()
        }
    }

    /**
     * Fetches the four reason strings from the RemoteConfigManager singleton; this has to run
     * before any call to populateFeedbackList.
     */
    private fun loadFeedbackRates() {
        feedbackRate1 = RemoteConfigManager.getInstance().feedbackRate1()
        feedbackRate2 = RemoteConfigManager.getInstance().feedbackRate2()
        feedbackRate3 = RemoteConfigManager.getInstance().feedbackRate3()
        feedbackRate4 = RemoteConfigManager.getInstance().feedbackRate4()
    }
}
