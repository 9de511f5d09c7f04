/*
 * Shows a dialog of five animated stars that lets the user rate the app, and decides from a stored
 * feedback status whether it is due. Callers go through showIfEligible or show5, which builds and
 * shows the dialog and stores an AppPrefs record with the current time. Tapping stars one to four
 * closes the dialog, stores a record, tracks an analytics event when extras exist and opens
 * SmartRatingBottomSheet with the rating. Tapping star five instead reveals a Play Store row whose
 * link opens the store and closes the dialog one second later. The companion reads the stored
 * status as a string split on "_" into a status part and a millisecond timestamp.
 */
package com.dornerio.tbapp.feedback.smartrating

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.goal.state.AppPrefs
import app.analytics.events.RateEntityEvent
import com.airbnb.lottie.LottieAnimationView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes
import com.dornerio.tbapp.base.utils.ShareUtils
import com.dornerio.tbapp.feedback.R
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

/**
 * When extras is null, no analytics event is tracked, but the bottom sheet is still opened with
 * null extras; supportFragmentManager is kept so the sheet can be shown after this dialog closes.
 */
class SmartRatingDialog(
    context: Context,
    supportFragmentManager: FragmentManager,
    private val extras: BrisaZoExtras?
) : Dialog(context) {

    private val fragmentManager: FragmentManager
    /**
     * Set to this instance in init, so the dismiss in submitRating closes this same dialog.
     */
    lateinit var dialog: Dialog
    /**
     * Last selected star count, 0 until a star is tapped; setOnDismissListener reads it.
     */
    private var rating = 0

    /**
     * onCreate turns the pulse on and choosing five stars turns it off; only star five ever
     * pulses.
     */
    private fun setPulseAnimation(pulseEffect: Boolean) {
        if (pulseEffect) {
            val pulse = AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.pulse)
            findViewById<LottieAnimationView>(R.id.rating_star_5).animation = pulse
        } else {
            findViewById<LottieAnimationView>(R.id.rating_star_5).clearAnimation()
        }
    }

    /**
     * The store is opened first and the record written, then dismissal waits 1000 ms.
     */
    private fun openPlayStoreAndDismiss() {
        ShareUtils.openPlayStore(context)
        AppPrefs.setFeedback(
            AppPrefs.initialStatus,
            System.currentTimeMillis()
        )
        // Handler() binds to the calling thread's looper; this runs from a click listener, so the
        // dismissal is posted to the UI thread.
        val handler = Handler()
        handler.postDelayed({
            dismissSelf(this@SmartRatingDialog)
        }, 1000L)
    }

    private fun dismissSelf(dialog: SmartRatingDialog) {
        dialog.dismiss()
    }

    /**
     * Values other than 1 to 5 change nothing. For N from 1 to 4 the first N stars play, the rest
     * reset to progress 0, the Play Store row hides and the rating is submitted, which closes the
     * dialog. Example: tapping 3 after 5 replays stars 1 to 3, resets 4 and 5 and hides the row.
     */
    private fun updateRating(rating: Int) {
        if (rating == 1) {
            findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 0f
            findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0f
            findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
            findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            findViewById<LinearLayout>(R.id.playstore_layout).visibility = View.GONE
            // submitRating runs before the field is updated, so it relies on its parameter, not on
            // this.rating.
            submitRating(1)
            this.rating = 1
        } else if (rating == 2) {
            findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0f
            findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
            findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            findViewById<LinearLayout>(R.id.playstore_layout).visibility = View.GONE
            submitRating(2)
            this.rating = 2
        } else if (rating == 3) {
            findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0f
            findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            findViewById<LinearLayout>(R.id.playstore_layout).visibility = View.GONE
            submitRating(3)
            this.rating = 3
        } else if (rating == 4) {
            findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_4).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0f
            findViewById<LinearLayout>(R.id.playstore_layout).visibility = View.GONE
            submitRating(4)
            this.rating = 4
        } else if (rating == 5) {
            findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_4).playAnimation()
            findViewById<LottieAnimationView>(R.id.rating_star_5).playAnimation()
            // Only five stars leave the dialog open, since no submitRating call is made here.
            findViewById<LinearLayout>(R.id.playstore_layout).visibility = View.VISIBLE
            setPulseAnimation(false)
            this.rating = 5
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the content view; onCreate
     * keeps that order.
     */
    private fun bindRatingListeners() {
        findViewById<LottieAnimationView>(R.id.rating_star_1).setOnClickListener {
            updateRating(1) }
        findViewById<LottieAnimationView>(R.id.rating_star_2).setOnClickListener {
            updateRating(
                2
            )
        }
        findViewById<LottieAnimationView>(R.id.rating_star_3).setOnClickListener {
            updateRating(
                3
            )
        }
        findViewById<LottieAnimationView>(R.id.rating_star_4).setOnClickListener {
            updateRating(
                4
            )
        }
        findViewById<LottieAnimationView>(R.id.rating_star_5).setOnClickListener {
            updateRating(
                5
            )
        }
        findViewById<TextView>(R.id.tv_rate_on_playstore).setOnClickListener { openPlayStoreAndDismiss() }
    }

    /**
     * Order: close this dialog, store the counter record with the current time, track the event
     * when extras exist, then show the sheet under the tag "feedback_sheet". The rating reaches
     * the sheet twice, as the "rating" int in the Bundle and inside BrisaZoBottomSheetExtras.
     */
    private fun submitRating(rating: Int) {
        dialog.dismiss()
        AppPrefs.setFeedback(
            AppPrefs.counter,
            System.currentTimeMillis()
        )

        //track smart rating taping
        val extras1 = Bundle()
        if (extras != null) {
            // The fourth attribute is always the fixed value "Regular".
            val attributes = RateEventAttributes(
                extras.docId, extras.type, extras.entityName, "Regular",
                extras.screen
            )
            AnalyticsTracker.trackEvent(RateEntityEvent(attributes), context)
        }
        extras1.putInt("rating", rating)
        val brisaZoBottomSheetExtras = BrisaZoBottomSheetExtras()
        brisaZoBottomSheetExtras.setRating(rating)
        brisaZoBottomSheetExtras.setBrisaZoExtras(extras)
        SmartRatingBottomSheet.create(extras1, brisaZoBottomSheetExtras)
            .show(fragmentManager, "feedback_sheet")
    }

    /**
     * The content view is set before binding listeners and starting the pulse, since both look
     * views up by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smart_rating_dialog)
        bindRatingListeners()
        setPulseAnimation(true)
        val packageName = context?.applicationContext?.packageName
        val isCalveDex = AppUtils.isCalveDexPackage(packageName)
        // The heading is replaced only when AppUtils.isCalveDexPackage returns true for this app's
        // package name.
        if (isCalveDex) {
            findViewById<TextView>(R.id.tv_heading).text =
                context.getString(com.dornerio.tbapp.resource_module.R.string.love_calvedex_app)
        }
    }

    /**
     * The counter write happens when a listener is set, not when the dialog is dismissed, and only
     * if five stars were already chosen at that moment; setting a listener before any tap leaves
     * rating at 0 and writes nothing.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (rating == 5) {
            AppPrefs.setFeedback(
                AppPrefs.counter,
                System.currentTimeMillis()
            )
        }
        super.setOnDismissListener(listener)
    }

    companion object {

        /**
         * True only when the status splits into exactly two parts whose first is "1": "1_123"
         * gives true, while "0_123" or "1_2_3" gives false.
         */
        val isFeedbackSubmitted: Boolean
            get() {
                val feedbackStatus = AppPrefs.getFeedbackStatus()
                val feedbackList = feedbackStatus.split("_")
                return feedbackList.size == 2 && feedbackList[0] == "1"
            }

        /**
         * The && short-circuits, so the timestamp at index 1 is read only when the first part
         * equals AppPrefs.initialCount; a non-numeric timestamp makes toLong throw
         * NumberFormatException.
         */
        fun isShownToday(feedbackStatus: List<String>): Boolean {
            return feedbackStatus[0] == AppPrefs.initialCount &&
                    AppUtils.daysBetween(Date(System.currentTimeMillis()), Date(feedbackStatus[1].toLong())) == 0
        }

        /**
         * Cases in order: shown today gives false; a two-part status gives true only if its first
         * part is "0" and AppUtils.daysBetween returns more than 30, otherwise false; any other
         * part count gives true. Example: "0_t" with daysBetween 31 gives true, with exactly 30
         * gives false.
         */
        val shouldShowRatingPrompt: Boolean
            get() {
                val feedbackStatus = AppPrefs.getFeedbackStatus()
                val feedbackList = feedbackStatus.split("_")
                if (com.dornerio.tbapp.feedback.smartrating.SmartRatingDialog.Companion.isShownToday(
                        feedbackList
                    )
                ) {
                    return false
                } else if (feedbackList.size == 2) {
                    // A timestamp that fails to parse is swallowed here and ends at the false
                    // below.
                    try {
                        if (feedbackList[0] == "0") {
                            val initialCountDate = Date(feedbackList[1].toLong())
                            if (AppUtils.daysBetween(
                                    Date(System.currentTimeMillis()),
                                    initialCountDate
                                ) > 30
                            ) {
                                return true
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    return false
                } else {
                    return true
                }
            }

        /**
         * Same as showIfEligible with forceShow false.
         */
        fun show5(
            context: Context,
            supportFragmentManager: FragmentManager,
            extras: BrisaZoExtras?
        ) {
            showIfEligible(context, supportFragmentManager, false, extras)
        }

        /**
         * Shows the rating dialog when it is due; with [forceShow] it is shown
         * without checking whether it is due.
         */
        fun showIfEligible(
            context: Context,
            supportFragmentManager: FragmentManager,
            forceShow: Boolean,
            extras: BrisaZoExtras?
        ) {
            // The cast requires an Activity context, otherwise ClassCastException. The
            // initialCount record is written only when the dialog is actually shown, which lets
            // isShownToday block a second prompt that day. setShouldShowRatingPopup(false) runs
            // even when a finishing activity prevents the show.
            if (shouldShowRatingPrompt || forceShow) {
                SmartRatingDialog(context, supportFragmentManager, extras).apply {
                    if (!(context as Activity).isFinishing && !isShowing) {
                        show()
                        AppPrefs.setFeedback(
                            AppPrefs.initialCount,
                            System.currentTimeMillis()
                        )
                    }
                }
                AppPrefs.setShouldShowRatingPopup(false)
            }
        }
    }

    /**
     * requestWindowFeature must come before content is added, which happens later in onCreate.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        // A transparent window background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // fragmentManager is a val without an initializer, so this assignment is what gives it its
        // value.
        fragmentManager = supportFragmentManager
        dialog = this
    }
}
