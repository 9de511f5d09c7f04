/*
 * Takes (context, bundle) pairs from SuperModuleChannel's channel in a loop and turns each one
 * into a navigation action chosen by the bundle's runtime type. Most branches call a static
 * launcher that starts an activity. A few branches show a dialog fragment on the host activity,
 * post to the default EventBus, or start a deeplink intent. Several module branches first check
 * isModuleAvailable and otherwise open ModuleStateHandlingActivity.launchModuleState with a type
 * label such as "Notes" or "Quiz". The function is a suspend function, so it must run in a
 * coroutine, and it handles pairs one at a time in the order the loop receives them.
 */
package app.channel

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.feedback.questioniare.FeedbackQuestionActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.ModuleStateHandlingActivityParams
import com.dornerio.tbapp.models.params.NotificationActivityParams
import com.dornerio.tbapp.models.params.SuperAllCoursesActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.params.SuperSearchActivityParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.models.tb_super.ChangeSuperTabModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRequestCallback
import com.dornerio.tbapp.models.tb_super.goalpage.MentoringFeedbackData
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.notifications.notificationList.NotificationActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.search.superSearchBar.SuperSearchActivity
import com.dornerio.tbapp.tb_super.landingScreen.dialogs.RequestCallbackSuccessFragment
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.test.analysis2.NewsLetterKnowMoreBottomFragment
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import app.analytics.events.CaNewsReadEvent
import course.navigation.CourseModuleNavigator
import modulechannel.SuperModuleChannel
import modulechannel.SuperModuleChannel.Companion.HomeScreenParams
import app.newsletter.ui.BottomSheetData
import org.greenrobot.eventbus.EventBus
import requestcallback.RequestCallbackData
import galralin.RevampedTestBundle
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Runs until the for loop over the channel finishes. An exception that escapes a branch ends the
 * loop, and no further pairs are handled.
 */
suspend fun superModuleChannelCoroutine() {
    val superModulesFlow = SuperModuleChannel.getChannel()
    // Each element is destructured into its first and second components. The context is typed
    // loosely enough that it must be checked with is before use.
    for ((context, bundle) in superModulesFlow) {
        // Pairs whose first element is not a Context are skipped. Branches are tested from top to
        // bottom and only the first matching type runs. A bundle that matches no branch here, and
        // none in the nested when under else, is dropped without any action.
        if (context is Context) when (bundle) {
            is HomeScreenParams -> AppNavigator.openDashboard(context)
            is DoubtsActivityParams -> {
                // resumeScroll is always true on this path. The other values are copied from the
                // params unchanged.
                DoubtsActivity.DoubtsActivityLauncher.start(
                    context = context,
                    doubtBundle = bundle.doubtBundle,
                    doubtAnalysisInformation = bundle.doubtAnalysisInformation,
                    resumeScroll = true,
                    goalBundle = bundle.doubtGoalBundle,
                    isSuper = bundle.isSuper
                )
            }
            is CourseVideoActivityParams -> {
                // The positional arguments are fixed here: false, an empty string, then four
                // nulls. Only the two named flags come from the bundle. The
                // IxbeVexVideosActivityParams branch below is the same call, except that its fifth
                // argument is null instead of "".
                CourseVideoActivity.CourseVideoLauncher.startCourseVideo(
                    context,
                    bundle.courseId,
                    bundle.moduleId,
                    false,
                    "",
                    null,
                    null,
                    null,
                    null,
                    isSkillCourse = bundle.isSkillCourse,
                    isDalteVia = bundle.isDalteVia
                )
            }
            is SuperSearchActivityParams -> SuperSearchActivity.start(context, bundle.goalId, bundle.goalTitle, bundle.tabNo)
            is ModuleStateHandlingActivityParams -> ModuleStateHandlingActivity.start(context, bundle.moduleType, bundle.moduleId, bundle.courseId)
            is IxbeVexVideosActivityParams -> {
                // Same launcher as the CourseVideoActivityParams branch, but the fifth argument is
                // null rather than an empty string.
                CourseVideoActivity.CourseVideoLauncher.startCourseVideo(
                    context,
                    bundle.courseId,
                    bundle.moduleId,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    isSkillCourse = bundle.isSkillCourse,
                    isDalteVia = bundle.isDalteVia
                )
            }
            is IxbeVexNotesActivityParams -> {
                // There are three outcomes: an available demo module opens the demo launcher, an
                // available non-demo module opens the regular notes screen, and an unavailable
                // module opens the module-state screen.
                if (bundle.isModuleAvailable) {
                    if (bundle.isDemo) {
                        // The demo launch passes two fixed true flags, null for one argument, and
                        // the source label "from_module_list". Everything else comes from the
                        // bundle.
                        IxbeVexNotesActivity.launchDemo(
                            context,
                            bundle.moduleId,
                            bundle.moduleName,
                            bundle.courseName,
                            true,
                            bundle.enrolledCourse,
                            null,
                            bundle.sectionId,
                            true,
                            bundle.courseId,
                            bundle.sectionName,
                            "from_module_list"
                        )
                    } else {
                        IxbeVexNotesActivity.open(context, bundle.moduleId, bundle.moduleName, bundle.courseName, bundle.courseId)
                    }
                } else {
                    // The fallback uses the "Notes" label and null for the four trailing optional
                    // arguments. The Test, Quiz and legacy Practice fallbacks below follow the
                    // same pattern.
                    ModuleStateHandlingActivity.launchModuleState(context, "Notes", bundle.moduleId, bundle.courseId, null, null, null, null)
                }
            }
            is TestAnalysisActivityParams -> {
                // A proficiency test is opened by its testId through start. Any other test
                // analysis is opened by moduleId through open.
                if (bundle.isProficiencyTest) {
                    TestAnalysis2Activity.start(context, bundle.testId)
                } else {
                    TestAnalysis2Activity.open(context, bundle.moduleId)
                }
            }
            is TestQuestionsActivityParams -> {
                if (bundle.isModuleAvailable) {
                    // Only the named fields are set, so every other RevampedTestBundle field keeps
                    // its default value.
                    val parameter = RevampedTestBundle(
                        moduleId = bundle.moduleId,
                        courseId = bundle.courseId,
                        isFromPremiumCourse = bundle.isFromPremiumCourse,
                        screenName = bundle.screenName,
                        preventStartTestPopupData = bundle.preventStartTestPopupData
                    )
                    RevampedTestLauncher.RevampedTestNavigator.startTest(context, parameter)
                } else {
                    ModuleStateHandlingActivity.launchModuleState(context, "Test", bundle.moduleId, bundle.courseId, null, null, null, null)
                }
            }
            is DailyQuizAnalysisActivityParams -> {
                // The start params are built positionally. The fixed values are -1, true, the
                // current time from Date(), the type "QUIZ" and a trailing false. Module and
                // course ids and the module name come from the bundle.
                val startParam = TestPromoStartParams(
                    bundle.moduleId,
                    -1,
                    true,
                    Date(),
                    "QUIZ",
                    bundle.courseId,
                    bundle.moduleName,
                    false
                )
                // Only instanceFrom is passed through. The four other optional arguments are null.
                TestPromotionActivity.launchWithSectionDetails(context, startParam, null, null, bundle.instanceFrom, null, null)
            }
            is TestPromoStartParams -> TestPromotionActivity.launch(context, bundle)
            is DailyQuizAttemptActivityParams -> {
                if (bundle.isModuleAvailable) {
                    // Unlike the test branch, this one marks the bundle as a quiz and labels the
                    // module "class". It also passes instanceFrom but no screenName.
                    val parameter = RevampedTestBundle(
                        moduleId = bundle.moduleId,
                        isQuiz = true,
                        isFromPremiumCourse = bundle.isFromPremiumCourse,
                        instanceFrom = bundle.instanceFrom,
                        courseId = bundle.courseId,
                        moduleLabel = "class",
                        preventStartTestPopupData = bundle.preventStartTestPopupData
                    )
                    RevampedTestLauncher.RevampedTestNavigator.startTest(context, parameter)
                } else {
                    // The fallback passes secondCourseId, not the courseId used in the available
                    // case above.
                    ModuleStateHandlingActivity.launchModuleState(context, "Quiz", bundle.moduleId, bundle.secondCourseId, null, null, null, null)
                }
            }
            is CytaNoNewBundle -> {
                if (bundle.isModuleAvailable) {
                    // A fresh CytaNoNewBundle is built from selected fields of the incoming one.
                    // The sixth argument is fixed to false and the seventh to "", while
                    // isFromPremiumCourse and isSuper are carried over. Fields not listed take
                    // their constructor defaults.
                    val data = CytaNoNewBundle(
                        bundle.classId,
                        bundle.moduleId,
                        bundle.sectionId,
                        bundle.sectionName,
                        bundle.courseName,
                        false,
                        "",
                        bundle.isFromPremiumCourse,
                        isSuper = bundle.isSuper
                    )
                    // The rebuilt bundle, not the incoming one, is what the practice screen
                    // receives.
                    CytaNoActivity.startPractice(context, data)
                } else {
                    // This is the only fallback that passes "not_available" and the section and
                    // course details. moduleId and courseId must be non-null, because !! throws
                    // NullPointerException and nothing in this loop catches it.
                    ModuleStateHandlingActivity.launchModuleState(
                        context,
                        "Practice",
                        bundle.moduleId!!,
                        bundle.courseId!!,
                        "not_available",
                        bundle.sectionName,
                        bundle.sectionId,
                        bundle.courseName
                    )
                }
            }
            is CytaNoBundle -> {
                if (bundle.isModuleAvailable) {
                    // A legacy CytaNoBundle is converted to the new bundle type. Section
                    // id and name are null, the flag is true, and premium is forced true.
                    val data = CytaNoNewBundle(
                        bundle.classId,
                        bundle.moduleId,
                        null,
                        null,
                        bundle.courseName,
                        true,
                        "",
                        true
                    )
                    // The practice screen is started before the event below is posted.
                    CytaNoActivity.startPractice(context, data)
                    // A plain Boolean true is posted on the default EventBus, so any subscriber
                    // for Boolean events receives it. Only this branch posts such an event.
                    EventBus.getDefault().post(true)
                } else {
                    // classId is passed where the other fallbacks pass a course id.
                    ModuleStateHandlingActivity.launchModuleState(context, "Practice", bundle.moduleId, bundle.classId, null, null, null, null)
                }
            }
            is LessonExploreActivityParams ->
                if (bundle.isDeeplink)
                    // Deeplink entries start in a new task (the fixed true flag). They do not pass
                    // isDalteVia, unlike the normal start.
                    LessonsExploreActivity.launchWithFlags(context, bundle.courseId, bundle.moduleId, true, isSkillCourse = bundle.isSkillCourse)
                else
                    LessonsExploreActivity.launchCourse(context, bundle.courseId, bundle.moduleId, isSkillCourse = bundle.isSkillCourse, isDalteVia = bundle.isDalteVia)
            is LessonSubModuleClickedBundle -> {
                // Routing for lesson sub-modules is left entirely to CourseModuleNavigator, which
                // receives the bundle first and the context second.
                CourseModuleNavigator.navigate(bundle, context)
            }
            is GoalRequestCallback -> {
                // The popup appears only when AppNavigator.shouldShowSuperRequestPopup approves
                // this goal id. When newInstance returns null, nothing is shown.
                if (AppNavigator.shouldShowSuperRequestPopup(bundle.goalId)) {
                    val fragment = RequestCallbackFragment.newInstance(bundle.goalId, instanceFrom = "Home")
                    if (fragment != null) {
                        try {
                            // Before showing, the context must be a BaseActivity that is not
                            // finishing and whose fragment manager has not saved its state.
                            // Showing a DialogFragment after state is saved throws
                            // IllegalStateException, so these checks skip the show instead.
                            val mActivty = WeakReference(context).get()
                            if (mActivty != null) {
                                if (mActivty is BaseActivity) {
                                    if (!mActivty.isFinishing) {
                                        if (mActivty.supportFragmentManager != null && !mActivty.supportFragmentManager.isStateSaved) {
                                            // The fragment is shown under the tag
                                            // "RequestCallbackFragment". The same tag is needed to
                                            // find this fragment later through the fragment
                                            // manager.
                                            fragment.show(mActivty.supportFragmentManager, "RequestCallbackFragment")
                                        }
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            // Any exception raised while showing is logged and reported to
                            // Crashlytics, and is not rethrown. This keeps the channel loop
                            // running for later pairs.
                            Log.e("app was crashing - ", "But Prevented")
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }
                    }
                }
            }
            is RequestCallbackData -> {
                // A missing goal id or name becomes an empty string. No curriculum is offered.
                val fragment = RequestCallbackSuccessFragment.newInstance(
                    goalId = bundle.goalId ?: "",
                    goalName = bundle.goalName ?: "",
                    item = null
                )
                // The same guarded show as the GoalRequestCallback branch, under the tag
                // "RequestACallSuccessFragment". Unlike that branch, no
                // shouldShowSuperRequestPopup check is made first.
                if (fragment != null) {
                    try {
                        val mActivty = WeakReference(context).get()
                        if (mActivty != null) {
                            if (mActivty is BaseActivity) {
                                if (!mActivty.isFinishing) {
                                    if (mActivty.supportFragmentManager != null && !mActivty.supportFragmentManager.isStateSaved) {
                                        fragment.show(mActivty.supportFragmentManager, "RequestACallSuccessFragment")
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        Log.e("app was crashing - ", "But Prevented")
                        // The exception is swallowed after reporting, so the loop continues with
                        // the next pair.
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
            is UserLibraryBundle -> {
                // This is an exact, case-sensitive match on "Lesson". Any other type value,
                // including null, sends the whole bundle to VaultActivity.
                if (bundle.type == "Lesson")
                    ZalsaTixActivity.start(context)
                else
                    VaultActivity.startWithBundle(context, bundle)
            }
            is SelvoLiaBundle -> SelvoLiaActivity.launch(context, bundle)
            is ZaltetiaFragmentParams -> {
                // There are three outcomes. With a null or empty selectedTab and not multi-app,
                // the dashboard opens with goal extras. With a null or empty selectedTab in a
                // multi-app setup, a ChangeSuperTabModel event is posted and no activity starts.
                // Any non-empty tab opens GalraVelActivity on that tab, with null goal id or title
                // replaced by "".
                if (bundle.selectedTab.isNullOrEmpty()) {
                    if (!bundle.isMultiApp) {
                        // The extras use the keys "goal_id", "goal_title" and "instance_from".
                        // Bundle.putString accepts null, so missing values are stored as null
                        // rather than skipped.
                        val branchBundle = Bundle()
                        branchBundle.putString("goal_id", bundle.goalId)
                        branchBundle.putString("goal_title", bundle.goalTitle)
                        branchBundle.putString("instance_from", bundle.from)
                        DashboardActivity.startWithExtras(context, branchBundle)
                    } else
                        EventBus.getDefault().post(ChangeSuperTabModel())
                } else
                    GalraVelActivity.launch(context, bundle.goalId.orEmpty(), bundle.goalTitle.orEmpty(), bundle.selectedTab)
            }
            is SuperAllCoursesActivityParams -> {
                // All values are passed through by name without any defaults or checks.
                AllCoursesActivity.launch(
                    context = context,
                    goalId = bundle.goalId,
                    goalTitle = bundle.goalTitle,
                    pitchLightImage = bundle.pitchLightImage,
                    pitchDarkImage = bundle.pitchDarkImage,
                    selectedCoursesFilterKey = bundle.selectedCoursesFilterKey,
                    from = bundle.from
                )
            }
            is DalteViaActivityParams -> {
                // A null from becomes an empty string. courseId and goalId are forwarded as they
                // are.
                DalteViaActivity.launch(
                    context,
                    courseId = bundle.courseId,
                    goalId = bundle.goalId,
                    from = bundle.from.orEmpty()
                )
            }
            is NorveRaDeeplinkParams -> {
                val deepLink = bundle.deeplink
                // The intent for the deeplink string is built by AppNavigator.buildBranchIntent.
                val intent = AppNavigator.buildBranchIntent(deepLink, context)
                try {
                    // Only ActivityNotFoundException is caught and reported, which covers the case
                    // where no activity matches the intent. Other exceptions from startActivity
                    // propagate out of the loop.
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
            else -> {
                // The remaining bundle types are handled in this nested when. A type matched by
                // neither when gets no action.
                when (bundle) {
                    is CaNewsReadEvent -> {
                        // Opens the screen only when every argument is present
                        val caArguments = arrayOf(context as? Context, bundle as? CaNewsReadEvent)
                        if (caArguments.all { it != null }) {
                            caArguments.filterNotNull()
                            // At this point the context is smart-cast to Context and the bundle to
                            // CaNewsReadEvent.
                            CAActivity.start(context, bundle)
                        }
                    }
                    is MasterclassLandingBundle -> {
                        // The masterclass landing screen receives the bundle unchanged.
                        MasterclassLandingActivity.launch(context, bundle)
                    }
                    is TestQuestionsActivityBundle -> {
                        // Opening test questions from a TestQuestionsActivityBundle is delegated
                        // to AppNavigator.
                        AppNavigator.openTestQuestions(context, bundle)
                    }
                    is BottomSheetData -> {
                        // Each nullable text field falls back to "". showPrice and
                        // shouldPushEventOnBackPress are passed without a fallback.
                        NewsLetterKnowMoreBottomFragment.newInstance(
                            mainContentTitle = bundle.mainContentTitle ?: "",
                            contentToCallBackOn = bundle.contentToCallBackOn ?: "",
                            heading = bundle.heading ?: "",
                            price = bundle.showPrice,
                            shouldPushEventOnBackPress = bundle.shouldPushEventOnBackPress,
                            description = bundle.description ?: "",
                            achievers = bundle.achievers ?: ""
                        ).also {
                            // The newly created sheet is shown under the same host-activity and
                            // saved-state checks used for the request-callback dialogs, with the
                            // tag "NewsLetterKnowMoreBottomSheet".
                            try {
                                val mActivty = WeakReference(context).get()
                                if (mActivty != null) {
                                    if (mActivty is BaseActivity) {
                                        if (!mActivty.isFinishing) {
                                            if (mActivty.supportFragmentManager != null && !mActivty.supportFragmentManager.isStateSaved) {
                                                it.show(mActivty.supportFragmentManager, "NewsLetterKnowMoreBottomSheet")
                                            }
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                // As in the other guarded shows, the failure is logged and
                                // recorded but not rethrown.
                                Log.e("app was crashing - ", "But Prevented")
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }
                        }
                    }
                    is MentoringFeedbackData ->
                        AppNavigator.showMentoringFeedback(bundle, context)
                    is NotificationActivityParams ->
                        NotificationActivity.start(context)
                    is FeedbackQuestionActivityParams ->
                        FeedbackQuestionActivity.start(context, bundle)
                }
            }
        }
    }
}
