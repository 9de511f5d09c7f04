/*
 * Receives activity-start events from the base test series module and turns each one into a screen
 * launch, a bottom sheet or a dialog. Each event splits into a context, a payload and a start
 * type. The start type picks a branch, and that branch checks or casts the payload to the type its
 * screen needs. Some branches pass the work to AppNavigator; others build an Intent directly or
 * call a launcher on the target activity. Where a payload carries prevent-start popup data,
 * ToolbarUtils decides whether a dialog is shown instead of the launch.
 */
package app.channel

import android.content.Context
import android.content.Intent
import android.util.Pair
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.EnrolledTestsActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.WelnoLorActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.models.bundles.CombinedPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.bundles.RecommendedCombinedPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.IdPopupData
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.preparation_assessment.all_subjects_analysis.SolveLiaListActivity
import com.dornerio.tbapp.preparation_assessment.pre_purchase.AIAnalyticsPrePurchaseActivity
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.search.SearchActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.proficiencyTest.ProficiencyTestActivity
import app.testseries.analysis.CourseActivityParams

internal object BaseTestSeriesChannelHandler {

    // Routes each start request sent by the base test series module to the matching screen
    suspend fun handle(){
        // The loop keeps taking events until the source stops yielding them, and only then does
        // handle return. An exception thrown in any branch leaves the loop, so events after it are
        // not handled.
        for (event in BaseTestSeriesModule.eventFlow) {
            val (rawContext, payload, startType) = event
            // The first component must be a Context; any other type makes this cast throw.
            val context = rawContext as Context
            // A start type with no branch below passes through without any effect.
            when (startType) {
                BaseTestSeriesModule.ActivityStartType.START_ENROLLED_STATE_TEST_SERIES -> {
                    // Only Properties payloads open the screen, and a null id or title is passed
                    // on as an empty string.
                    if(payload is TargetSuperGroup.Data.TargetCategory.Properties){
                        var id: String = ""
                        var title: String = ""
                        id = payload.id ?: ""
                        title = payload.title ?: ""
                        EnrolledTestsActivity.start(context, id,title)
                    }

                }
                BaseTestSeriesModule.ActivityStartType.START_PREPARATION_ASSESSMENT_ACTIVITY -> {
                    context.startActivity(Intent(context, SolveLiaListActivity::class.java))
                }
                BaseTestSeriesModule.ActivityStartType.START_PREPARATION_ASSESSMENT_PREPURCHASE_ACTIVITY -> {
                    context.startActivity(Intent(context, AIAnalyticsPrePurchaseActivity::class.java))
                }
                BaseTestSeriesModule.ActivityStartType.START_TEST_SERIES_SECTION_ACTIVITY -> {
                    // The payload type picks the launcher. A plain String is the series id, and a
                    // LatestTestSeries supplies only its id. A payload of any other type launches
                    // nothing.
                    when (payload) {
                        is String -> {
                            TestSeriesSectionsActivity.launchWithId(context, payload)
                        }
                        is TestSeries -> {
                            TestSeriesSectionsActivity.launchFromLivePanel(context, payload)
                        }
                        is TestSeriesSectionTest -> {
                            TestSeriesSectionsActivity.launchFromSectionTest(context, payload)
                        }
                        is LatestTestSeries -> {
                            TestSeriesSectionsActivity.launchWithId(context, payload.id)
                        }
                    }
                }

                BaseTestSeriesModule.ActivityStartType.START_SCHOLARSHIP_DETAILS_ACTIVITY->{
                    // This cast is unchecked, so a payload that is not a TestSeriesSectionTest
                    // throws here.
                    val test = payload as TestSeriesSectionTest

                    val intent = Intent(context, ScholarshipTestDetailActivity::class.java)
                    intent.putExtra("test_id", test.id)
                    intent.putExtra("test_name", test.title)
                    intent.putExtra("scholarship_id", test.scholarshipId)
                    // The source screen is renamed only when it is Home. A current screen of
                    // "Home" is sent as "Live Tests", while a name such as "Search" passes through
                    // unchanged.
                    var fromScreen = AnalyticsTracker.getCurrentScreenName()
                    if (fromScreen == "Home") {
                        fromScreen = "Live Tests"
                    }
                    intent.putExtra("fromScreen", fromScreen)
                    context.startActivity(intent)
                }
                BaseTestSeriesModule.ActivityStartType.START_COURSE_SELLING_ACTIVITY -> {
                    // This is android.util.Pair, as imported, not kotlin.Pair. The first value
                    // must be the course id and the second the source screen, both Strings, or the
                    // casts below throw.
                    payload as Pair<*, *>
                    val courseId: String = payload.first as String
                    val source: String = payload.second as String
                    VelviRaActivity.startCourse(context, courseId, fromScreen = source)
                }

                BaseTestSeriesModule.ActivityStartType.START_PASS_ACTIVITY->{
                    context.startActivity(Intent(context, PassesActivity::class.java))
                }

                BaseTestSeriesModule.ActivityStartType.START_COURSE_SELLING_CLAIM_NOW_ACTIVITY -> {
                    val velviRaStartParams = payload as VelviRaStartParams
                    VelviRaActivity.start(context, velviRaStartParams)
                }
                BaseTestSeriesModule.ActivityStartType.START_SEARCH_ACTIVITY -> {
                    SearchActivity.launch(context, "test_page")
                }
                // This start type is deliberately matched and does nothing, so it opens no screen.
                BaseTestSeriesModule.ActivityStartType.START_ADD_EXAMS_ACTIVITY -> {
                }
                BaseTestSeriesModule.ActivityStartType.START_TEST_PROMOTION_ACTIVITY -> {
                    // With no popup data, the promotion screen opens at once. With popup data,
                    // ToolbarUtils chooses between the prevent-start dialog and the screen.
                    // Payloads of any other type do nothing.
                    if (payload is TestPromoStartParams && payload.preventStartTestPopupData == null) {
                        TestPromotionActivity.launch(context, payload)
                    } else if (payload is TestPromoStartParams) {
                        if (ToolbarUtils.shouldShowPreventStartPopup(payload.preventStartTestPopupData))
                            payload.preventStartTestPopupData?.let {
                                AppNavigator.showPreventStartTestDialog(
                                    context,
                                    it
                                )
                            }
                        else
                            TestPromotionActivity.launch(context, payload)
                    }
                }
                BaseTestSeriesModule.ActivityStartType.START_ATTEMPTED_TEST_ACTIVITY -> {
                    // The Triple must hold, in order, a Boolean correction flag, an exam id and a
                    // search term. Each component is cast and throws on a mismatch.
                    val (isTestCorrection, examId, searchTerm) = payload as Triple<*, *, *>
                    AttemptedTestActivity.startForExam(
                        context,
                        isTestCorrection as Boolean,
                        examId as String,
                        searchTerm as String
                    )
                }
                BaseTestSeriesModule.ActivityStartType.START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY -> {
                    // Unlike the course-selling branch, this one expects kotlin.Pair, with the
                    // goal id first and the course id second.
                    val (goalId, courseId) = payload as kotlin.Pair<*, *>
                    AttemptedTestActivity.startForGoal(
                        context,
                        goalId as String,
                        courseId as String
                    )
                }
                BaseTestSeriesModule.ActivityStartType.START_SUGGESTED_TEST_ACTIVITY -> {
                    WelnoLorActivity.start(context)

                }
                BaseTestSeriesModule.ActivityStartType.START_SECTION_TEST_VIEW_HOLDER -> {
                    // This branch and the next two cast without a check, so a payload of another
                    // type throws and ends the loop.
                    AppNavigator.openTestQuestions(context,payload as TestQuestionsActivityBundle)
                }
                BaseTestSeriesModule.ActivityStartType.START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY -> {
                    AppNavigator.openQuizFromList(context,payload as TestSeriesSectionTest)
                }
                BaseTestSeriesModule.ActivityStartType.START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY -> {
                    AppNavigator.openTestFromSearch(context,payload as TestSeriesSectionTest)
                }
                BaseTestSeriesModule.ActivityStartType.START_TEST_ANALYSIS_ACTIVITY -> {
                    // For IdPopupData, the popup check comes first, and the analysis opens only
                    // when no dialog is due; a null id is sent as an empty string. Otherwise a
                    // String payload is the id itself, and any other type opens nothing.
                    if (payload is IdPopupData) {
                        if (ToolbarUtils.shouldShowPreventStartPopup(payload.preventStartTestPopupData)) {
                            payload.preventStartTestPopupData?.let {
                                AppNavigator.showPreventStartTestDialog(
                                    context,
                                    it
                                )
                            }
                        } else
                            TestAnalysis2Activity.start(context, payload.id ?: "")
                    } else {
                        (payload as? String)?.let { id ->
                            TestAnalysis2Activity.start(context, id)
                        }
                    }
                }
                BaseTestSeriesModule.ActivityStartType.START_TEST_ATTEMPT_ACTIVITY_FOR_REATTEMPT -> {
                    // A DataForReattemptingTest goes to reattemptTest and a kotlin.Pair goes to
                    // openTestFromPair. Any other payload does nothing.
                    if (payload is DataForReattemptingTest) {
                        AppNavigator.reattemptTest(context, payload)
                    } else if (payload is kotlin.Pair<*, *>) {
                      // Generic types are erased at runtime, so this cast does not check that the
                      // pair really holds a String and a Boolean.
                      @Suppress("UNCHECKED_CAST")
                      AppNavigator.openTestFromPair(context, payload as kotlin.Pair<String, Boolean>)
                    }
                }
                BaseTestSeriesModule.ActivityStartType.START_TB_PASS_BOTTOM_SHEET -> {
                    // This cast, like those for the pass pro and recommended sheets, throws on a
                    // mismatched payload. Only the combined pass sheet below uses a safe cast.
                    AppNavigator.showTbPassSheet(context,payload as TBPassBottomSheetBundle)
                }
                BaseTestSeriesModule.ActivityStartType.START_COMBINED_PASS_BOTTOM_SHEET -> {
                    // Because of the safe cast, a payload of another type reaches
                    // showCombinedPassSheet as null instead of throwing.
                    AppNavigator.showCombinedPassSheet(context,payload as? CombinedPassBottomSheetBundle)
                }

                BaseTestSeriesModule.ActivityStartType.START_PASS_PRO_BOTTOM_SHEET -> {
                    AppNavigator.showTalneVikSheet(context,payload as TalneVikBottomSheetBundle)
                }

                BaseTestSeriesModule.ActivityStartType.START_RECOMMENDED_COMBINED_PASS_BOTTOM_SHEET -> {
                    AppNavigator.showRecommendedPassSheet(context,payload as RecommendedCombinedPassBottomSheetBundle)
                }

                BaseTestSeriesModule.ActivityStartType.START_COURSE_ACTIVITY -> {
                    // Only CourseActivityParams opens the course, and each null field is passed on
                    // as an empty string.
                    if(payload is CourseActivityParams)
                    {
                        val courseId: String = payload.courseId ?: ""
                        val goalId: String = payload.goalId ?: ""
                        val screenName: String = payload.screenName ?: ""

                        DalteViaActivity.launch(
                            context,
                            courseId,
                            goalId,
                            screenName
                        )

                    }
                }
                BaseTestSeriesModule.ActivityStartType.START_PROFICIENCYTEST_ACTIVITY -> {
                    // Only a Boolean payload starts the screen, and that value becomes the
                    // shouldStartTest flag.
                    if(payload is Boolean) {
                        val shouldStartTest: Boolean = payload
                        ProficiencyTestActivity.start(context, shouldStartTest)
                    }

                }
            }
        }
    }
}
