/*
 * Runs an endless dispatch loop that turns navigation events from BaseObreDexModule into screen
 * launches in the app module. Each event is a Triple: the first element is meant to be a Context,
 * the second a typed payload, and the third a NavigationTarget that picks the branch. Most
 * branches need both a Context and a payload of the expected type, and skip the event silently
 * otherwise. Events are handled one at a time in arrival order, and each handler runs to
 * completion before the next event is taken. The callback dialog branch is the only one wrapped in
 * a try/catch, so an exception there is recorded and the loop goes on to the next event.
 */
package app.channel

import android.content.Context
import android.util.Log
import app.goal.state.AppPrefs
import app.landing.GoalListParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.SuperAnalyticsActivityBundle
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.tb_super.analytics.JalvoZaAnalyticsAndLeaderBoardActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.tb_super.landingScreen.dialogs.RequestCallbackSuccessFragment
import com.dornerio.tbapp.tb_super.preLandingScreen.v2.GoalSelectionActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity
import callback.CallbackRequest
import java.lang.ref.WeakReference

/**
 * Consumes the navigation events sent over the tb_super module's channel
 * and handles them in the app module.
 * Each event is a triple of source context, payload and navigation target.
 * */

suspend fun initBaseObreDexChannelCoroutine() {
    // The loop body calls no suspending code, so a slow launch delays every later event. The
    // function returns only when the iteration over tripleFlow ends.
    for (navigationEvent in BaseObreDexModule.tripleFlow) {
        // A safe cast, so a first element that is not a Context becomes null, and every branch
        // guarded by context?.let does nothing for that event.
        val context = navigationEvent.first as? Context
        val data = navigationEvent.second
        // The when has no else branch, so a target with no case here is dropped without any log.
        when (navigationEvent.third) {
            BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK -> {
                val event = data as? NorveRaDeeplinkParams
                context?.let {
                    if (data != null && event != null) {
                        // The URL is saved before the dashboard is opened, so it is already in
                        // preferences when openDashboard runs.
                        AppPrefs.setDeepLinkUrl(event.deeplink)
                        AppNavigator.instance.openDashboard(context)
                    }
                }
            }

            // This branch and the next read the same GoalListParams fields in the same order and
            // differ only in the activity they start.
            BaseObreDexModule.NavigationTarget.STARTS_GOAL_STUDY_NOTES_ACTIVITY -> {
                context?.let {
                    val event = data as? GoalListParams
                    if (data != null && event != null) {
                        GalriTraListActivity.start(
                            context,
                            event.goalId,
                            event.goalTitle,
                            event.pitchLightImage,
                            event.pitchDarkImage,
                            event.selectedFilterKey,
                            event.subjectTitle
                        )
                    }
                }
            }

            BaseObreDexModule.NavigationTarget.START_GOAL_PRACTICE_ACTIVITY -> {
                context?.let {
                    val event = data as? GoalListParams
                    if (data != null && event != null) {
                        ObneLiaListActivity.start(
                            context,
                            event.goalId,
                            event.goalTitle,
                            event.pitchLightImage,
                            event.pitchDarkImage,
                            event.selectedFilterKey,
                            event.subjectTitle
                        )
                    }
                }
            }

            BaseObreDexModule.NavigationTarget.START_EDUCATORS_ACTIVITY -> {
                context?.let {
                    val event = data as? EducatorActivityBundle
                    if (data != null && event != null) {
                        // A null from on the bundle is turned into an empty string here. The
                        // course branch below passes its from through unchanged, so that one may
                        // be null.
                        EducatorsActivity.launch(
                            context,
                            event.goalId,
                            educatorId = event.educatorId,
                            from = event.from.orEmpty()
                        )
                    }
                }
            }

            BaseObreDexModule.NavigationTarget.START_COURSE_ACTIVITY -> {
                context?.let {
                    val event = data as? DalteViaActivityBundle
                    if (data != null && event != null) {
                        DalteViaActivity.launch(
                            context,
                            courseId = event.courseId,
                            goalId = event.goalId,
                            from = event.from
                        )
                    }
                }
            }

            BaseObreDexModule.NavigationTarget.START_PROMOTED_VIDEO_ACTIVITY -> {
                context?.let {
                    val event = data as? PromotedVideoLessonActivityBundle
                    if (data != null && event != null) {
                        SuperPromotedVideoLessonActivity.launch(
                            context,
                            goalId = event.goalId,
                            courseId = event.courseId,
                            entityId = event.entityId,
                            promoEntityLessonId = event.promoEntityLessonId,
                            parentType = event.parentType
                        )
                    }
                }
            }

            BaseObreDexModule.NavigationTarget.START_GOAL_ALL_COURSES_ACTIVITY -> {
                context?.let {
                    val event = data as? String
                    if (data != null && event != null) {
                        // The payload is a bare String passed as the first argument after the
                        // context. The other four arguments are always empty strings.
                        AllCoursesActivity.launch(
                            context,
                            event,
                            "",
                            "",
                            "",
                            "",
                        )
                    }
                }
            }

            // The payload is ignored, so only a Context is needed to open the dashboard.
            BaseObreDexModule.NavigationTarget.START_DASHBOARD_ACTIVITY_CLEAR_TASK -> {
                context?.let {
                    AppNavigator.instance.openDashboard(context)
                }
            }
            // The payload is cast before the context check, unlike the list branches, but the
            // result is the same: nothing happens unless both are present.
            BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT -> {
                val event = data as? ZaltetiaFragmentParams
                context?.let {
                    if (data != null && event != null)
                        AppNavigator.instance.openZaltetia(context, event)
                }
            }

            BaseObreDexModule.NavigationTarget.START_TB_SUPER_LANDING_ACTIVITY -> {
                val event = data as? ZaltetiaFragmentParams
                context?.let {
                    if (data != null && event != null)
                        // Only goalId is used from the params. The rest of
                        // ZaltetiaFragmentParams is ignored.
                        ObreDexLandingActivity.start(context, event.goalId.orEmpty())
                }
            }

            // There are three outcomes. A null or wrongly typed payload opens the plain goal
            // selection screen. A GoalsByCategory with a category id opens it filtered to that
            // category, with showCategoryGoals set. A GoalsByCategory whose goalCategory or id is
            // null opens nothing.
            BaseObreDexModule.NavigationTarget.START_GOAL_SELECTION_ACTIVITY -> {
                val event = data as? GoalsByCategory
                context?.let {
                    if (event != null) {
                        event.goalCategory?.id?.let {
                            GoalSelectionActivity.start(
                                context,
                                categoryIds = it,
                                showCategoryGoals = true,
                                categoryName = event.goalCategory?.title
                            )
                        }
                    } else GoalSelectionActivity.start(context = context)
                }
            }

            BaseObreDexModule.NavigationTarget.START_PURCHASED_COURSE_ACTIVITY -> {
                context?.let {
                    val event = data as? SelvoLiaBundle
                    // Only the type of the payload is checked; there is no separate null check on
                    // data.
                    if (event != null) {
                        SelvoLiaActivity.launch(context, event)
                    }
                }
            }

            BaseObreDexModule.NavigationTarget.START_SUPER_GOAL_ANALYTICS_ACTIVITY -> {
                context?.let {
                    val event = data as? SuperAnalyticsActivityBundle
                    if (data != null && event != null) {
                        JalvoZaAnalyticsAndLeaderBoardActivity.start(context,
                            event.goalId,
                            event.goalName)
                    }

                }
            }
            BaseObreDexModule.NavigationTarget.REQUEST_CALLBACK_BOTTOM_FRAGMENT -> {
                val event = data as? CallbackRequest
                // Unlike the other branches, a missing payload does not skip the dialog. Goal id
                // and name fall back to empty strings and the curriculum may be null.
                val curriculum = event?.curriculum
                val goalId = event?.goalId ?: ""
                val goalName = event?.goalName ?: ""
                // The fragment is built even when there is no usable Context. If no host activity
                // is found below, it is simply never shown.
                val callbackFragment = RequestCallbackSuccessFragment.newInstance(goalId = goalId, goalName = goalName, item = curriculum)
                // newInstance is treated as nullable, so a null result skips the dialog with no
                // log.
                callbackFragment?.let {
                    try {
                        // This is a hard cast, unlike the safe cast at the top of the loop. A
                        // first element that is not a Context throws ClassCastException here, and
                        // the catch block below handles it.
                        val activity = WeakReference(navigationEvent.first as Context).get()
                        activity?.let {
                            // Only a BaseActivity can host the dialog. Any other Context, such as
                            // an application context, is ignored.
                            if (it is BaseActivity) {
                                // Showing a DialogFragment after the FragmentManager has saved its
                                // state throws IllegalStateException. Checking isFinishing and
                                // isStateSaved first skips the dialog when the activity is going
                                // away or is in the background.
                                if (!it.isFinishing && it.supportFragmentManager != null
                                    && !it.supportFragmentManager.isStateSaved) {
                                    callbackFragment.show(it.supportFragmentManager, "RequestACallSuccessFragment")
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception from building the host reference or showing the dialog is
                        // logged and sent to Crashlytics. Without this catch, the exception would
                        // leave the loop and stop all later navigation events from being handled.
                        Log.e("app was crashing - ", "But Prevented")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }
}
