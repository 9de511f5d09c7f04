/*
 * Decides what a reattempt request leads to, always sending an analytics event first. When the
 * data carries a prevent-start popup, only that popup is shown. Otherwise the remaining attempts
 * (max allowed minus completed) pick the path. Zero or fewer offers a pro or pass bottom sheet.
 * Exactly one starts directly if resumable, and otherwise asks for confirmation through
 * ReattemptTestDialogFragment. More than one starts directly. Screens open by posting Triples
 * through BaseTestSeriesModule.sendEvent, while the dialogs are shown with the given
 * FragmentManager.
 */
package com.dornerio.tbapp.mivivo

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.ReattemptTestClickedEventAttributes
import app.analytics.events.ReattemptTestClickedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo.testSeries.fragments.PreventStartTestDialogFragment
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import java.lang.ref.WeakReference

class TestAttemptNavigator {

    /**
     * helper class to give you test navigation options
     */
    companion object TestNavigationHelper {

        /**
         * call this function to start reattempt flow for a test
         * @param dataForReattempt - DataForReattemptingTest - to be used internally by helper to fulfil the request
         * @param activity - FragmentActivity
         * @param context - Context
         * @param fragmentManager - FragmentManager
         * @param finishActivity - Boolean: optional - default - false - helper will finish activity on start test only if passed true
         */
        fun onReattemptRequested(dataForReattempt: DataForReattemptingTest,
                         activity: FragmentActivity?,
                         context: Context?,
                         fragmentManager: FragmentManager?,
                         finishActivity: Boolean = false){
            // The click is tracked before any branch, so it is also logged when a popup or a pitch
            // blocks the reattempt.
            trackReattemptClick(context, dataForReattempt)
            if(ToolbarUtils.isNotNull(dataForReattempt.preventStartReattemptPopUp)){
                if(context != null) {
                    // The popup needs a non-null context, and showPreventStartPopup casts it
                    // without a check.
                    dataForReattempt.preventStartReattemptPopUp?.let { preventStartData-> showPreventStartPopup(context, preventStartData) }
                }
            } else {
                // For example, with 3 attempts allowed and 2 completed the result is 1, which
                // leads to the dialog unless the reattempt is resumable. With 3 completed the
                // result is 0, which leads to the pitch branch.
                val remainingAttempt = dataForReattempt.maxAllowedAttempts - dataForReattempt.attemptsCompleted
                if(remainingAttempt <= 0){
                    // show bottom sheet if possible
                    if(dataForReattempt.showProPitch && dataForReattempt.showPassPitch){
                        showProBottomSheet(activity, dataForReattempt.fromScreen, dataForReattempt.referrer)
                    } else if(dataForReattempt.showProPitch){
                        showProBottomSheet(activity, dataForReattempt.fromScreen, dataForReattempt.referrer)
                    } else if(dataForReattempt.showPassPitch) {
                        showPassBottomSheet(activity)
                    }
                } else if(remainingAttempt == 1) {
                    // A resumable reattempt skips the last-attempt confirmation and starts
                    // straight away.
                    if(dataForReattempt.isReattemptResumable){
                        startReattemptActivity(dataForReattempt, context, activity, finishActivity)
                    } else {
                        // show dialog for reattempt
                        showReattemptDialog(dataForReattempt, context, fragmentManager, finishActivity)
                    }
                } else if(remainingAttempt > 1) {
                    // start test attempt activity
                    startReattemptActivity(dataForReattempt, context, activity, finishActivity)
                }
            }

        }

        private fun trackReattemptClick(context: Context?, test: DataForReattemptingTest) {
            val properties = ReattemptTestClickedEventAttributes()
            with(properties) {
                testID = test.testId
                testName = test.testName
                // This is the attempt about to begin; with 2 completed it records 3.
                attemptNo = test.attemptsCompleted + 1
                screen = test.fromScreen
                type = if (test.isTest) "Test" else "Quiz"
                userType = AppUtils.Instance.getUserType()
            }
            AnalyticsTracker.trackEvent(ReattemptTestClickedEvent(properties), context)
        }

        private fun showPreventStartPopup(context: Context?, data: PreventStartTestPopupData) {
            // get() is called at once, so weakContext is an ordinary reference for the rest of the
            // method. The cast throws if context is null.
            val weakContext = WeakReference(context as Context).get()
            if(weakContext != null && weakContext is BaseActivity){
                // FragmentManager refuses show once the state is saved, so the popup is skipped
                // for a finishing activity or a saved state.
                if(!weakContext.isFinishing && weakContext.getSupportFragmentManager() != null && !weakContext.getSupportFragmentManager().isStateSaved()){
                    PreventStartTestDialogFragment.newInstance(data).show(weakContext.getSupportFragmentManager(), "PreventStartTestDialogFragment")
                }
            }
        }

        private fun showReattemptDialog(dataForReattempt: DataForReattemptingTest,
                                        context: Context?,
                                        fragmentManager: FragmentManager?,
                                        finishActivity: Boolean) {
            // With no FragmentManager, the request ends silently after tracking.
            fragmentManager?.let {
                val fragment = ReattemptTestDialogFragment.newInstance(dataForReattempt, finishActivity, context)
                fragment.show(it, "ReattemptTestDialogFragment")
            }
        }

        private fun startReattemptActivity(dataForReattempt: DataForReattemptingTest,
                                           context: Context?,
                                           activity: FragmentActivity?,
                                           finishActivity: Boolean) {
            context?.let {
                BaseTestSeriesModule.sendEvent(Triple(it, dataForReattempt, BaseTestSeriesModule.ActivityStartType.START_TEST_ATTEMPT_ACTIVITY_FOR_REATTEMPT))
            }
            // The activity is finished even when context was null and no event was posted.
            if(finishActivity){
                activity?.finish()
            }
        }

        private fun showProBottomSheet(activity: FragmentActivity?, fromScreen: String?, referrer: String?) {
            // When activity is null, the elvis return exits before any event is built.
            BaseTestSeriesModule.sendEvent(Triple(activity ?: return, TalneVikBottomSheetBundle(fromScreen = fromScreen, referrer = referrer), BaseTestSeriesModule.ActivityStartType.START_PASS_PRO_BOTTOM_SHEET))
        }

        private fun showPassBottomSheet(activity: FragmentActivity?){
            // The bundle holds only fixed literals and does not depend on the reattempt data.
            val bundle = TBPassBottomSheetBundle(
                "sectionFragment",
                "Buy Yearly Pass",
                false,
                "testPass",
                "",
                ""
            )
            activity?.let { BaseTestSeriesModule.sendEvent(Triple(it, bundle, BaseTestSeriesModule.ActivityStartType.START_TB_PASS_BOTTOM_SHEET)) }
        }
    }
}
