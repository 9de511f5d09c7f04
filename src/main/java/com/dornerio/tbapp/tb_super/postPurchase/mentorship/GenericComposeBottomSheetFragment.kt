/*
 * Shows a bottom sheet dialog that hosts a Compose mentorship popup, fed by values that
 * newInstance stores in the fragment arguments. onCreate and onCreateView both call setupWindow,
 * which makes the dialog window transparent and untitled. onCreateView inflates the binding, then
 * onViewCreated runs init, which reads the arguments, sets up the close icon and cancelability,
 * and sets the Compose content. onStart makes Material's sheet container transparent and stretches
 * the window to full size. Both the close icon and the popup callback log a MentorshipEvent, and
 * both can dismiss the sheet with state loss allowed.
 */
package com.dornerio.tbapp.tb_super.postPurchase.mentorship

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.analytics.ZalteTiaMentorshipEventAttributes
import app.analytics.events.MentorshipEvent
import app.databinding2.BottomSheetBinding
import app.extensions.orDefault
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.tb_super.R
import mentorship.OneOnOneMentorshipPopup
import theme.appTheme

class GenericComposeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * These defaults stay in place until readArguments runs from onViewCreated, so anything that
     * reads the fields earlier sees null, true or an empty string.
     */
    private var goalId : String ?= null
    private var goalTitle : String? = null
    private var instanceFrom : String? = null
    /**
     * Passed to dialog.setCancelable, so false stops both back presses and outside touches from
     * cancelling the sheet.
     */
    private var closeOnOutSideClick : Boolean = true
    private var closeOnCtaClick : Boolean = true
    private var userName: String = ""
    /**
     * These stay null only when arguments is null, because readArguments uses getInt, which
     * returns 0 for a missing key.
     */
    private var sessionsDone : Int? = null
    private var maxSessionsAllowed : Int? = null
    private var redirectionLink : String ? = null
    companion object {
        fun newInstance(
            instanceFrom : String,
            goalId : String,
            goalName : String,
            closeOnOutSideClick : Boolean,
            closeOnCtaClick : Boolean,
            userName: String,
            sessionsDone : Int,
            maxSessionsAllowed : Int,
            redirectionLink : String

        ): GenericComposeBottomSheetFragment {
            // Each key here must match the one read in readArguments; a mismatch makes the reader
            // quietly use its default.
            val bundle = Bundle()
            bundle.putString("instanceFrom", instanceFrom)
            bundle.putString("goalId", goalId)
            bundle.putString("goalTitle", goalName)
            bundle.putBoolean("closeOnOutSideClick", closeOnOutSideClick)
            bundle.putBoolean("closeOnCtaClick", closeOnCtaClick)
            bundle.putString("userName", userName)
            bundle.putInt("sessionsDone", sessionsDone)
            bundle.putInt("maxSessionsAllowed",maxSessionsAllowed)
            bundle.putString("redirectionLink",redirectionLink)
            val fragment = GenericComposeBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, which is why init waits for onViewCreated.
     */
    lateinit var binding: BottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupWindow only acts through null-safe calls, so it does nothing whenever the dialog or
        // its window is not there yet.
        setupWindow()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_generic_compose_bottom_sheet,
            container,
            false
        )

        return binding.root
    }

    private fun init() {
        // Must run first, because initClickListeners reads closeOnOutSideClick and showComposeView
        // reads the session, name and link fields.
        readArguments()
        initClickListeners()
        showComposeView()
    }

    private fun initClickListeners() {

        binding.closeIv.setOnClickListener {
            onCloseClicked(it)
        }
        dialog?.setCancelable(closeOnOutSideClick)
    }

    private fun readArguments(){
        arguments?.let {
            instanceFrom = it.getString("instanceFrom")
            goalId = it.getString("goalId")
            goalTitle = it.getString("goalTitle")
            // Defaults to true when the key is absent, which matches the field initialisers.
            closeOnOutSideClick = it.getBoolean("closeOnOutSideClick", true)
            closeOnCtaClick = it.getBoolean("closeOnCtaClick", true)
            userName = it.getString("userName") ?: ""
            sessionsDone = it.getInt("sessionsDone")
            maxSessionsAllowed = it.getInt("maxSessionsAllowed")
            redirectionLink = it.getString("redirectionLink")
        }
    }

    private fun onCloseClicked(view: View) {
        // Dismissing first is fine because the fields are still readable on this instance while
        // the event is built.
        dismissAllowingStateLoss()
        // The remaining-sessions value uses the same subtraction as the popup, for example max 5
        // and done 2 give 3.
        val attributes = ZalteTiaMentorshipEventAttributes(
            "ZalteTia Landing Page - Purchased",
            goalId.orEmpty(),
            goalTitle.orEmpty(),
            maxSessionsAllowed.orDefault(5) - sessionsDone.orDefault(),
            "",
            ""
        )
        AnalyticsTracker.trackEvent(
            MentorshipEvent(attributes, MentorshipEvent.Companion.MentorshipEventType.MENTORSHIP_POPUP_DISMISSED),
            context
        )
    }

    private fun setupWindow() {
        // Each call inside reads dialog?.window again, so a null dialog or window skips it.
        dialog?.window?.apply {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
    }



    private fun showComposeView() {
        binding.bottomSheetComposeView.apply {
            setContent {
                appTheme {
                    OneOnOneMentorshipPopup(
                        userName = if(userName.isEmpty()) "Aspirant" else userName,
                        sessionsLeft = (maxSessionsAllowed ?: 5) - (sessionsDone ?: 0),
                        sessionsBooked = sessionsDone ?: 0
                    ) { isBooked ->
                            if (isBooked && !redirectionLink.isNullOrEmpty()){
                                BaseUiModule.emitSelectChannel(
                                    Pair(context, SelectBannerDeeplinkBundle(redirectionLink ?: ""))
                                )
                                val attributes = ZalteTiaMentorshipEventAttributes(
                                    "ZalteTia Landing Page - Purchased",
                                    goalId.orEmpty(),
                                    goalTitle.orEmpty(),
                                    maxSessionsAllowed.orDefault(5) - sessionsDone.orDefault(),
                                    "",
                                    ""
                                )
                                AnalyticsTracker.trackEvent(
                                    MentorshipEvent(attributes, MentorshipEvent.Companion.MentorshipEventType.BOOK_MENTORSHIP_SESSION_CLICKED),
                                    context
                                )
                            }
                            // When false, the sheet stays open after any CTA callback.
                            if (closeOnCtaClick) {
                                dismissAllowingStateLoss()
                            }
                        }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Guards against running the sheet setup while the fragment is detached.
        if (isAdded && context != null) {
            dialog?.run {
                // design_bottom_sheet is Material's sheet container; clearing its background lets
                // the Compose content draw its own shape.
                val sheet = (this as? BottomSheetDialog)
                    ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
                if (sheet != null) {
                    sheet.setBackgroundResource(android.R.color.transparent)
                }
                // Full width and height, so the window is not wrapped to the content size.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists by now, so init can safely touch closeIv and the compose view.
        init()
    }

}
