/*
 * Shows a full-height bottom sheet whose content is the Compose UpscBottom screen. newInstance
 * stores a TeacherBottomSheetBundle in the arguments, and onCreateView copies it into goalId and
 * goalTitle before building the view. Between onStart and onStop, a global-layout listener keeps
 * the sheet expanded at its measured height. Tapping the button either hands a start request to
 * BaseTestSeriesModule and logs an analytics event, or shows a no-internet toast.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis.uiComponent

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.network.NetworkUtils
import app.analytics3.ZaltetiaFreeTestsAttributes
import app.analytics.events4.ZaltetiaFreeTestsPageEvent
import app.testseries.analysis.UpscBottom
import theme.appTheme

class UpscTeacherBottomFragment : BottomSheetDialogFragment() {
    private lateinit var dialogFragment: Dialog
    private var goalId: String? = null
    private var goalTitle: String? = null
    /**
     * Kept as one field so onStop removes the same listener object that onStart added; a fresh
     * lambda there would not match and would stay registered.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustBottomSheet(this@UpscTeacherBottomFragment)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogFragment = dialog as Dialog
        dialogFragment.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Runs before setContent, so goalId and goalTitle are set before any click can reach
        // sendAnalyticsEvent.
        readBundleArguments()
        // Taps outside the sheet do not close it, so only the cross and the action button call
        // dismiss().
        dialogFragment.setCanceledOnTouchOutside(false)
        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                        UpscBottom(
                            onCrossClick = { dismiss() },
                            onButtonClicked = { context, flag ->
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    BaseTestSeriesModule.sendEvent(
                                        Triple(
                                            context,
                                            flag,
                                            BaseTestSeriesModule.ActivityStartType.START_PROFICIENCYTEST_ACTIVITY
                                        )
                                    )
                                    sendAnalyticsEvent()

                                } else {
                                    ToastUtils.showToast(
                                        requireContext(),
                                        getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection)
                                    )
                                }
                                dismiss()
                            }
                        )
                    }

                }
            }
        }

        private fun readBundleArguments() {
            val teacherBottomSheetBundle = arguments?.let {
                // API 33 and later use the typed getParcelable overload, while older releases use
                // the untyped form.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("TeacherBottomSheetBundle", TeacherBottomSheetBundle::class.java)
                } else {
                    it.getParcelable<TeacherBottomSheetBundle>("TeacherBottomSheetBundle")
                }
            }

            // If there are no arguments, or no bundle under this key, goalId and goalTitle stay
            // null and the analytics attributes fall back to empty strings.
            teacherBottomSheetBundle?.let {
                goalId = it.goalId
                goalTitle = it.goalTitle
            }
        }

        override fun onStart() {
            super.onStart()
            view?.let {
                it.viewTreeObserver?.run {
                    // The listener stays until onStop, so the sheet is re-expanded on every layout
                    // pass; the height is only known after layout.
                    addOnGlobalLayoutListener(layoutListener)
                }
            }
        }

        override fun onStop() {
            // This pairs with onStart, so the listener is registered only while the fragment is
            // started.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            super.onStop()
        }

        companion object {
            /**
             * The key must match the one readBundleArguments reads, or the goal fields stay null.
             */
            fun newInstance(data: TeacherBottomSheetBundle): UpscTeacherBottomFragment {
                val fragment = UpscTeacherBottomFragment()
                val bundle = Bundle()
                bundle.putParcelable(
                    "TeacherBottomSheetBundle",
                    data
                )
                fragment.arguments = bundle
                return fragment
            }


            private fun adjustBottomSheet(fragment: UpscTeacherBottomFragment) {
                val dialog = fragment.dialog as BottomSheetDialog
                dialog.window?.run {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                // Looks up the Material bottom sheet container by its library id; the non-null
                // assertion throws if the dialog has no such view.
                val sheetContainer =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The peek height is set to the container's current height, so even a collapse
                // leaves the sheet at full height; for example, a 600 px sheet gets a 600 px peek.
                bottomSheetBehavior.peekHeight = sheetContainer.height
                // Clears the container's background, so, together with the transparent window from
                // onCreateView, only the Compose content is painted.
                sheetContainer.setBackgroundResource(android.R.color.transparent)
            }

        }

        private fun sendAnalyticsEvent() {
            val eventAttr =
                ZaltetiaFreeTestsAttributes(
                    goalId = goalId ?: "",
                    goalTitle = goalTitle ?: "",
                    pageType = "ZalteTia Free Tests Page"
                )
            AnalyticsTracker.trackEvent(
                ZaltetiaFreeTestsPageEvent(eventAttr),
                context
            )
        }
    }
