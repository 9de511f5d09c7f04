/*
 * Builds a subject analysis screen as a Compose lazy list from the view model's analysisState,
 * showing a header, an optional row of ongoing practices, an attempted-modules card, a section
 * title and one card per chapter. Data is loaded again on every onResume using subjectId and
 * targetId, which are read lazily from the fragment arguments. Asking for a chapter practice only
 * calls viewModel.getAIPractice; the result comes back through aiPracticeLiveData, observed from
 * onViewCreated, and is passed to startOrResumePractice. That method either shows a toast or
 * publishes a start-practice triple, and it logs an analytics event in both cases.
 */
package com.dornerio.tbapp.preparation_assessment.individual_subject_analysis

import app.analytics.events.WaiSubjectPageExploreActivityEvent as WAISubjectPageExploreActivityEvent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import calvevia.CalveViaCard
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.WAISubjectPageExploreActivityEventAttributes
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.preparation_assessment.attempted_modules.AttemptedAIPracticesActivity
import com.dornerio.tbapp.preparation_assessment.R
import com.dornerio.ui_kit.base.BaseComposeFragment
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty
import app.preparation.assessment.PreparationAnalysisModule
import app.analysis.ui.SolveLiaComposables
import app.analysis.ui.IndividualSolveLiaViewModel

/**
 * The arguments must be set, as newInstance does, before subjectId or targetId is first read, or
 * the delegate throws a RuntimeException.
 */
class IndividualSolveLiaFragment : BaseComposeFragment() {

    /**
     * Resolved on first read from the arguments under the key "subjectId", the property's own
     * name, and cached after that.
     */
    val subjectId: String by ArgumentProvider("")
    val targetId: String by ArgumentProvider("")

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes but is not shared with the host activity.
     */
    val viewModel: IndividualSolveLiaViewModel by viewModels()

    companion object {
        // The bundle must hold String entries named "subjectId" and "targetId", because both
        // delegates look up those keys.
        fun newInstance(dataBundle: Bundle) = IndividualSolveLiaFragment().apply {
            arguments = dataBundle
        }
    }

    @Composable
    override fun SetupUI() {
        IndividualSolveLiaScreen()
    }

    @Composable
    fun IndividualSolveLiaScreen() {
        // collectAsState makes the screen recompose on each new analysisState value; the snapshot
        // is read once for each composition.
        val pageData = viewModel.analysisState.collectAsState().value

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(bottom = 10.dp),
            content = {
                item("subject_analysis_topbar") {
                    ConstraintLayout(modifier = Modifier.wrapContentHeight()) {
                        // The image is pinned to all four edges of the content Column with
                        // fillToConstraints, so the background takes the header's height, not the
                        // image's own size.
                        val (backgroundRef, contentRef) = createRefs()
                        // Background image stretched over the bounds of the header content
                        Image(
                            painter = painterResource(R.drawable.bg_subject_analysis),
                            contentDescription = "",
                            modifier = Modifier.constrainAs(backgroundRef) {
                                top.linkTo(contentRef.top)
                                bottom.linkTo(contentRef.bottom)
                                start.linkTo(contentRef.start)
                                end.linkTo(contentRef.end)
                                height = Dimension.fillToConstraints
                                width = Dimension.fillToConstraints
                            },
                            alignment = Alignment.TopCenter,
                            contentScale = ContentScale.FillBounds
                        )
                        Column(
                            modifier = Modifier
                                .constrainAs(contentRef) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    height = Dimension.preferredWrapContent
                                }
                                .wrapContentHeight()
                        ) {
                            // Back finishes the whole host activity instead of popping this
                            // fragment.
                            CalveViaTopBar(
                                title = pageData.subjectTitle,
                                onBackClick = {
                                    activity?.finish()
                                }
                            )
                            val subjectData = pageData.subjectData
                            // A null subjectData shows no intro bar; attemptedCount 0 shows the
                            // without-data variant, while for example 3 shows the analytics bar.
                            if (subjectData != null) {
                                if (subjectData.attemptedCount > 0) {
                                    SubjectAnalyticsIntroductionBar(subjectData)
                                } else {
                                    SubjectAnalyticsIntroductionBarWithoutData(subjectData)
                                }
                            }
                        }
                    }
                }

                if (!pageData.ongoingChapters.isNullOrEmpty()) {
                    // Added only when ongoingChapters is non-null and non-empty; tapping a chapter
                    // here counts as a resume.
                    item("ongoing_practices_row") {
                        OngoingPracticeRow(
                            pageData.ongoingChapters,
                            onOngoingChapterClick = { practiceId, chapterId ->
                                startOrResumePractice(
                                    practiceId = practiceId,
                                    chapterId = chapterId,
                                    isResumed = true
                                )
                            }
                        )
                    }
                }

                item("attempted_modules_card") {
                    AttemptedModulesCard(
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                        onClick = ::handleViewAttemptedModules
                    )
                }

                item("chapter_analysis_section_title") {
                    // getCalveViaTitle returns a composable lambda, which is invoked with this
                    // LazyItemScope as its receiver.
                    SolveLiaComposables.getCalveViaTitle()(this)
                }

                pageData.chaptersList.forEachIndexed { index, chapterData ->
                    item("${index}_chapter_${chapterData.chapterId}") {
                        // The item key joins index and chapterId, for example "0_chapter_x", so
                        // repeated chapter ids still get unique keys; generating a practice only
                        // asks the view model.
                        CalveViaCard(
                            chapterData,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp),
                            handleGeneratePractice = {
                                viewModel.getAIPractice(chapterData.chapterId, subjectId, targetId)
                            }
                        )
                    }
                }
            }
        )
    }

    private fun observePracticeEvents() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; null
        // emissions are ignored, and practices from here are logged as started, not resumed.
        viewModel.aiPracticeLiveData.observe(viewLifecycleOwner) { aiPracticeData ->
            aiPracticeData?.let {
                startOrResumePractice(
                    practiceId = it.practiceId,
                    chapterId = it.chapterId,
                    isResumed = false
                )
            }
        }
    }

    private fun trackEvent(eventString: String, chapterId: String) {
        // Attributes are passed by position: event name, an empty string, targetId, subjectId and
        // then chapterId.
        val eventAttributes = WAISubjectPageExploreActivityEventAttributes(
            eventString,
            "",
            targetId,
            subjectId,
            chapterId
        )
        AnalyticsTracker.track(
            WAISubjectPageExploreActivityEvent(eventAttributes), context
        )
    }

    private fun handleViewAttemptedModules() {
        // Opens the attempted practices list for the same subject and target, then logs
        // "ViewAttemptedModules" with an empty chapterId because no chapter is involved.
        AttemptedAIPracticesActivity.start(
            context,
            subjectId,
            targetId
        )
        trackEvent(
            eventString = "ViewAttemptedModules",
            chapterId = ""
        )
    }

    private fun startOrResumePractice(practiceId: String?, chapterId: String, isResumed: Boolean) {
        // A null or empty practiceId means nothing to open: the code logs "PracticeNotAvailable"
        // and shows a long toast, and no navigation happens.
        if (practiceId.isNullOrEmpty()) {
            trackEvent(
                eventString = "PracticeNotAvailable",
                chapterId = chapterId
            )
            Toast.makeText(
                context,
                resources.getString(R.string.no_practice_available_currently_check_back_later),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // The bundle always uses practiceType "techGenerated" and enables the loader; both
            // chapterName and chapterId receive the chapterId value.
            val practiceBundle = CytaNoNewBundle(
                practiceQuestionBundleId = practiceId,
                enableLoader = true,
                chapterName = chapterId,
                practiceType = "techGenerated",
                chapterId = chapterId
            )
            // Navigation happens outside this fragment, through a published triple that
            // PreparationAnalysisModule receives; requireContext throws if the fragment is
            // detached.
            PreparationAnalysisModule.publishTriple(
                Triple(
                    requireContext(),
                    PreparationAnalysisModule.PreparationAnalysisAction.START_COURSE_PRACTICE_ACTIVITY,
                    practiceBundle
                )
            )
            // The same path serves both sources: isResumed true logs "PracticeResumed", false logs
            // "PracticeStarted".
            trackEvent(
                eventString = if (isResumed) "PracticeResumed" else "PracticeStarted",
                chapterId = chapterId
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the page after returning from a practice or from the
        // attempted modules screen.
        viewModel.getIndividualSolveLia(
            subjectId = subjectId,
            targetId = targetId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreate because viewLifecycleOwner is only available
        // once the view exists.
        observePracticeEvents()
    }

    // Reads a String from the fragment arguments; an empty key falls back to the property name
    private inner class ArgumentProvider(private val key: String) :
        PropertyDelegateProvider<Any?, Lazy<String>> {
        override
        fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<String> {
            // lazy runs the lookup once for each property of each fragment instance, so later
            // changes to the arguments are not seen.
            return lazy<String> {
                (arguments ?: throw RuntimeException("No arguments passed"))
                    .let { bundle ->
                        val argumentKey = key.takeUnless { it.isEmpty() } ?: prop.name
                        // containsKey separates a missing key, which gives a clear message, from a
                        // stored value; a stored null or a value that is not a String makes the
                        // cast throw instead.
                        if (bundle.containsKey(argumentKey))
                            bundle[argumentKey] as String
                        else
                            throw RuntimeException("No argument with key $argumentKey")
                    }
            }
        }
    }
}
