/*
 * Shows the analysis screen for a finished test and turns its button taps into bottom sheets, deep
 * links, downloads and tracking calls. onCreate copies the argument bundle given to newInstance
 * into private fields, and renderContent then reads those fields to choose between two Compose
 * screens and to fill in their parameters. Both screens receive a request-callback view model and
 * a test-solution view model, both scoped to the host activity, so the activity's other fragments
 * see the same state. Several tap callbacks also post a lead event tagged with the current test
 * id.
 */
package com.dornerio.tbapp.test.analysis2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.animation.RequestCallbackViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.composables.GoalContentDetailsGenericBottomSheet
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.ui_kit.base.BaseComposeFragment
import swot.analysis.ProficiencyAnalysisScreen
import swot.analysis.SwotAnalysisScreen
import viewmodel.factory.TypedViewModelFactory
import leads.EventTracker
import leads.LeadEvents

class TestProficiencyAnalysisFragment : BaseComposeFragment() {

    companion object {
        /**
         * Only attaches the bundle. Nothing is read from it until onCreate, so the keys checked
         * there, such as key_test_id or is_proficiency_test, are the ones callers must set.
         */
        fun newInstance(bundle: Bundle): TestProficiencyAnalysisFragment {
            val fragment = TestProficiencyAnalysisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each field below keeps its default when its bundle key is absent, and renderContent passes
     * empty strings through unchanged.
     */
    private var testId: String = ""
    private var localeLanguageKey = "BaseUiModule.localeManager.langForServer"
    private var shouldShowFeedback = false
    private var sectionId: String = ""
    private var sectionName: String = ""
    private var courseId: String = ""
    private var courseName: String = ""
    private var instanceFrom: String = ""
    private var isFromDeeplink: Boolean = false
    private var startedFromIxbeVex: Boolean = false
    private var isDemoModule: Boolean = false
    private var isFromNonCourseLesson: Boolean = false
    private var parentType: String = ""
    private var parentId: String = ""
    private var lessonId: String = ""
    /**
     * Starts at 1 and is replaced only when attempt_no is present. renderContent passes it as the
     * position or the test index, depending on the screen.
     */
    private var attemptNo: Int = 1
    private var isReattemptTest: Boolean = false
    private var isFromTestAttempt: Boolean = false
    private var pdfId: String = ""
    /**
     * Filled from the string under is_proficiency_test. Only the exact value GSPT selects
     * ProficiencyAnalysisScreen, so an empty or differently cased value falls back to the SWOT
     * screen.
     */
    private var proficiencyTestType: String = ""

    // Shared with the host activity so the callback state survives across fragments
    private val viewModel: RequestCallbackViewModel by activityViewModels {
        // The factory lambda builds the view model around new ObreDexLandingRepo and
        // AlnoLiaPageRepo instances. activityViewModels creates it only when the activity holds
        // none of this type yet; otherwise the existing instance and its repositories are reused.
        TypedViewModelFactory(RequestCallbackViewModel::class) {
            val obreDexLandingRepo = ObreDexLandingRepo()
            val goalRepo = AlnoLiaPageRepo()
            RequestCallbackViewModel(obreDexLandingRepo, goalRepo)
        }
    }

    /**
     * Resolved lazily from the activity's ViewModelProvider. requireActivity therefore runs on
     * first access and throws if the fragment is not attached at that moment.
     */
    val activityViewModel: TestSolutionSharedViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    /**
     * Logs the enroll tap with fixed action and screen names. The tapped goal's title is the
     * source, so events for different goals can be told apart.
     */
    private fun trackEnrollClicked(title: String) {
        val attributes = ScreenClickAttributes()
        attributes.action = "Enroll Weekly Email Mentorship Clicked"
        attributes.screenName = "Test Analysis Page"
        attributes.source = title

        val event = SubjectChangedEvent(attributes, "zaltetia_entity_explored")
        AnalyticsTracker.track(event, context)
    }

    /**
     * Opens a fixed in-app landing deeplink, and setPackage keeps the intent inside this app. If
     * startActivity throws, the exception is printed; if context is null, the start is skipped.
     */
    private fun openLandingPage() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("testbook://tbapp/landing/super?goalId=6479e89115e6a9d75c451aba")
            )
            intent.setPackage(activity?.applicationContext?.packageName)
            context?.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reads plain fields rather than Compose state, so changing a field after composition does not
     * redraw the screen.
     */
    @Composable
    override fun renderContent() {
        // GSPT tests get the proficiency screen, all others the SWOT screen
        if (proficiencyTestType == "GSPT") {
            // Proficiency branch. Besides the enroll and know-more flows it shares with the SWOT
            // screen, it wires a FAB that reuses showRequestCallbackSheet, a goal detail popup,
            // arbitrary deeplinks and brochure downloads.
            ProficiencyAnalysisScreen(
                testId = testId,
                selectedLang = "English",
                parentId = parentId,
                parentType = parentType,
                lessonId = lessonId,
                position = attemptNo,
                isFromLesson = isFromTestAttempt,
                pdfID = pdfId,
                requestCallbackViewModel = viewModel,
                testSolutionSharedViewModel = activityViewModel,
                enrollButtonClicked = { goalId, title, description, goalName ->
                    NewsLetterKnowMoreBottomFragment.newInstanceForGoal(
                        goalId,
                        title,
                        description,
                        openMentorshipDetailPage = false,
                        openSimilarCourse = false,
                        sourceScreen = "Test Analysis Page",
                        goalName = goalName
                    )
                        .show(childFragmentManager, "NewsLetterKnowMoreBottomSheet")
                    sendEmailMentorshipEnrollLead(goalId)
                    trackEnrollClicked(title)
                },
                knowMoreButtonClicked = { goalId, title, description, similarGoal, goalName ->
                    NewsLetterKnowMoreBottomFragment.newInstanceForGoal(
                        goalId,
                        title,
                        description,
                        openMentorshipDetailPage = true,
                        openSimilarCourse = similarGoal,
                        sourceScreen = "Test Analysis Page",
                        goalName = goalName
                    )
                        .show(childFragmentManager, "NewsLetterKnowMoreBottomSheet")
                    sendKnowMoreLead(goalId)
                },
                onFABClick = { goalId, goalName ->
                    showRequestCallbackSheet(goalId, goalName)
                    sendTalkToExpertLead(goalId)
                },
                openPopUp = { goalData, goalId ->
                    GoalContentDetailsGenericBottomSheet.newInstance(goalData, goalId).show(
                        childFragmentManager,
                        "GoalContentDetailsGenericBottomSheet"
                    )
                },
                openDeeplink = {
                    if (it.isNotEmpty()) {
                        // Empty links are skipped by the check above. If startActivity throws for
                        // a link, the exception is caught and printed rather than crashing the
                        // screen.
                        try {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            intent.setPackage(activity?.applicationContext?.packageName)
                            context?.startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                },
                downloadBrochure = { currPdf, goalId, goalName ->
                    downloadPdf(currPdf, goalId, goalName, courseId)
                },
                onExploreZaltetiaClicked = { openLandingPage() }
            )
        } else {
            // SWOT branch. Enroll and know-more are handled the same way, but talk-to-expert
            // builds the callback sheet inline with the same source label. No popup, deeplink or
            // brochure callbacks are passed.
            SwotAnalysisScreen(
                testId = testId,
                selectedLang = "English",
                parentId = parentId,
                parentType = parentType,
                lessonId = lessonId,
                testIndex = attemptNo,
                isDalteViaFlag = isFromTestAttempt,
                pdfID = pdfId,
                requestCallbackViewModel = viewModel,
                testSolutionSharedViewModel = activityViewModel,
                enrollButtonClicked = { goalId, title, description, goalName ->
                    NewsLetterKnowMoreBottomFragment.newInstanceForGoal(
                        goalId,
                        title,
                        description,
                        openMentorshipDetailPage = false,
                        openSimilarCourse = false,
                        sourceScreen = "Test Analysis Page",
                        goalName = goalName
                    )
                        .show(childFragmentManager, "NewsLetterKnowMoreBottomSheet")
                    sendEmailMentorshipEnrollLead(goalId)
                    trackEnrollClicked(title)
                },
                knowMoreButtonClicked = { goalId, title, description, similarGoal, goalName ->
                    NewsLetterKnowMoreBottomFragment.newInstanceForGoal(
                        goalId,
                        title,
                        description,
                        openMentorshipDetailPage = true,
                        openSimilarCourse = similarGoal,
                        sourceScreen = "Test Analysis Page",
                        goalName = goalName
                    )
                        .show(childFragmentManager, "NewsLetterKnowMoreBottomSheet")
                    sendKnowMoreLead(goalId)
                },
                onTalkToExpertClicked = { goalId, goalName ->
                    RequestCallbackFragment.newInstance(
                        goalId,
                        goalName,
                        instanceFrom = "ZalteTia Printed Study Material"
                    )
                        .show(parentFragmentManager, "RequestCallbackFragment")
                    sendTalkToExpertLead(goalId)
                },
                onExploreZaltetiaClicked = { openLandingPage() }
            )
        }
    }

    /**
     * Shows the sheet on parentFragmentManager, so it belongs to the parent. The newsletter and
     * goal detail sheets are instead shown on childFragmentManager, as children of this fragment.
     */
    private fun showRequestCallbackSheet(goalId: String, goalName: String) {
        val requestCallbackFragment = RequestCallbackFragment.newInstance(
            goalId,
            goalName,
            instanceFrom = "ZalteTia Printed Study Material",
        )
        requestCallbackFragment.show(parentFragmentManager, "RequestCallbackFragment")
    }

    /**
     * The parentId parameter shadows the field of the same name. Callers pass the goal id, so the
     * lead's parent is the goal and its product is this fragment's testId. The other two lead
     * senders follow the same pattern and differ only in the action string.
     */
    private fun sendEmailMentorshipEnrollLead(parentId: String) {
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "email_mentorship_enrollment_click"
        postLeadBody.parentId = parentId
        postLeadBody.prodId = testId
        postLeadBody.type= "goal"
        EventTracker.track(LeadEvents.PostLeadEvent(postLeadBody))
    }

    private fun sendKnowMoreLead(parentId: String) {
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "email_mentorship_know_more_clicked"
        postLeadBody.parentId = parentId
        postLeadBody.prodId = testId
        postLeadBody.type= "goal"
        EventTracker.track(LeadEvents.PostLeadEvent(postLeadBody))
    }

    private fun sendTalkToExpertLead(parentId: String) {
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "talk_to_expert_clicked"
        postLeadBody.parentId = parentId
        postLeadBody.prodId = testId
        postLeadBody.type= "goal"
        EventTracker.track(LeadEvents.PostLeadEvent(postLeadBody))
    }

    /**
     * renderContent calls this with the goal id, the goal name and this fragment's courseId, in
     * that order, for curriculumId, progressCount and goalId. Each non-null id sends its own
     * postDownloadCurriculum call, so one download can fire both, and the file download then
     * starts either way.
     */
    private fun downloadPdf(
        listCurrPdf: List<CurrPdf>,
        curriculumId: String?,
        progressCount: String?,
        goalId: String?
    ) {
        if (curriculumId != null) {
            viewModel.postDownloadCurriculum(
                "",
                "",
                curriculumId
            )
        }

        if (goalId != null) {
            viewModel.postDownloadCurriculum(
                "course",
                goalId,
                curriculumId.orEmpty()
            )
        }

        // Only the first PDF in the list is downloaded. An empty list makes listCurrPdf[0] throw,
        // and a null url becomes an empty string.
        DownloadUtil.downloadGoalPdf(
            url = listCurrPdf[0].url.orEmpty(),
            name = progressCount.orEmpty(),
            context = requireContext(),
            mimeType = DownloadUtil.pdfMimeType,
            goalId = curriculumId.orEmpty(),
            goalTitle = progressCount.orEmpty()
        )
    }

    /**
     * Each containsKey guard keeps the field's default when its key is missing. renderContent
     * reads these fields, so they are all filled here before the screen is composed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments

        if (bundle != null) {
            if (bundle.containsKey("key_test_id")) {
                // The non-null assertion throws if the key exists but holds null. The same holds
                // for every string key below that is read with !!.
                testId = bundle.getString("key_test_id")!!
            }

            if (bundle.containsKey("pdf_Id")) {
                pdfId = bundle.getString("pdf_Id")!!
            }

            if (bundle.containsKey("should_show_feedback")) {
                shouldShowFeedback = bundle.getBoolean("should_show_feedback", false)
            }
            if (bundle.containsKey("section_id")) {
                sectionId = bundle.getString("section_id")!!
            }
            if (bundle.containsKey("section_name")) {
                sectionName = bundle.getString("section_name")!!
            }
            if (bundle.containsKey("course_id")) {
                courseId = bundle.getString("course_id")!!
            }
            if (bundle.containsKey("course_name")) {
                courseName = bundle.getString("course_name")!!
            }
            if (bundle.containsKey("instance_from")) {
                instanceFrom = bundle.getString("instance_from")!!
            }
            if (bundle.containsKey("is_from_deeplink")) {
                isFromDeeplink = bundle.getBoolean("is_from_deeplink", false)
            }
            if (bundle.containsKey("started_from_live_course")) {
                startedFromIxbeVex = bundle.getBoolean("started_from_live_course", false)
            }
            if (bundle.containsKey("is_demo_module")) {
                isDemoModule = bundle.getBoolean("is_demo_module", false)
            }
            if (bundle.containsKey("is_from_non_course_lesson")) {
                isFromNonCourseLesson =
                    bundle.getBoolean("is_from_non_course_lesson", false)
            }
            if (bundle.containsKey("parent_type")) {
                parentType = bundle.getString("parent_type")!!
            }
            if (bundle.containsKey("parent_id")) {
                parentId = bundle.getString("parent_id")!!
            }
            if (bundle.containsKey("lesson_id")) {
                lessonId = bundle.getString("lesson_id")!!
            }
            if (bundle.containsKey("attempt_no")) {
                // Bundle.getInt returns 0 if the value under attempt_no is not an Int, which
                // replaces the default of 1.
                attemptNo = bundle.getInt("attempt_no")
            }
            if (bundle.containsKey("is_reattemept_test")) {
                isReattemptTest = bundle.getBoolean("is_reattemept_test", false)
            }
            if (bundle.containsKey("is_from_test_attempt")) {
                isFromTestAttempt = bundle.getBoolean("is_from_test_attempt", false)
            }
            if (bundle.containsKey("is_proficiency_test")) {
                // Unlike the other strings, this uses orEmpty. A null value therefore leaves the
                // type empty, and the SWOT screen is shown.
                proficiencyTestType = bundle.getString("is_proficiency_test").orEmpty()
            }
        }
    }
}
