/*
 * Shows the practices a user has already attempted, grouped by chapter, and starts a practice or a
 * reattempt when one is tapped. When the view is created, the view model is asked to load data for
 * the subject and target ids taken from the fragment arguments. The Compose screen collects the
 * view model's state and rebuilds the list whenever that state changes. A tap builds a practice
 * bundle and publishes it through PreparationAnalysisModule, using one action for a first start
 * and another for a reattempt.
 */
package com.dornerio.tbapp.preparation_assessment.attempted_modules

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.weltario.AttemptedAIPracticesViewModel
import app.weltario.WeltaRioComposables
import app.calvevia.AttemptedPracticeComposeUI
import delegates.stringArg
import app.preparation.assessment.PreparationAnalysisModule
import app.preparation.assessment.PreparationAnalysisModule.PreparationAnalysisAction
import theme.BaseColors
import preparation.assessment.prepurchase.PreparationAssessmentTopBar

class AttemptedAIPracticesComposeFragment : BaseComposeFragment() {

    /**
     * Read through the stringArg delegate and passed unchanged to getWeltaRioData when the view is
     * created.
     */
    val subjectId by stringArg()
    val targetId by stringArg()
    val viewModel by viewModels<AttemptedAIPracticesViewModel>()

    companion object {
        // Uses the caller's bundle directly as the fragment arguments, so subjectId and targetId
        // are read from it.
        fun newInstance(dataBundle: Bundle): AttemptedAIPracticesComposeFragment {
            val fragment = AttemptedAIPracticesComposeFragment()
            fragment.arguments = dataBundle
            return fragment
        }
    }

    @Composable
    override fun SetupUI() {
        AttemptedModulesLandingScreen()
    }

    /**
     * A null or empty practiceId shows a long toast and returns without publishing anything.
     * isReattempt defaults to false, so a plain tap starts the practice and only the reattempt
     * callback passes true.
     */
    private fun startPractice(practiceId: String?, chapterId: String?, isReattempt: Boolean = false) {
        if (practiceId.isNullOrEmpty()) {
            Toast.makeText(
                context,
                resources.getString(R.string.no_practice_available_currently_check_back_later),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // All fields but two are fixed. Only the practice id and the chapter id change per tap,
        // and the chapter id is passed twice: once by position and once as tagId.
        val bundle = CytaNoNewBundle(
            null,
            practiceId,
            null,
            null,
            null,
            false,
            null,
            false,
            null,
            false,
            true,
            chapterId,
            "techGenerated",
            null,
            null,
            sectionTestReAttemptFrom = null,
            isComprehension = false,
            tagId = chapterId,
            showDiscardModal = false,
            tilQuestionIndex = null,
            tilSection = null,
            tilSubSectionIndex = null
        )
        // The same bundle is published either way; only the action tells the receiver whether this
        // is a reattempt or a first start.
        if (isReattempt) {
            PreparationAnalysisModule.publishTriple(
                Triple(
                    requireContext(),
                    PreparationAnalysisAction.START_REATTEMPT_COURSE_PRACTICE_ACTIVITY, bundle
                )
            )
        } else {
            PreparationAnalysisModule.publishTriple(
                Triple(
                    requireContext(),
                    PreparationAnalysisAction.START_COURSE_PRACTICE_ACTIVITY, bundle
                )
            )
        }
    }

    @Composable
    fun AttemptedModulesLandingScreen() {
        // collectAsState subscribes this composable to the view model's state, so each new value
        // recomposes the screen.
        val state = viewModel.weltaRioState.collectAsState().value

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back action finishes the whole host activity rather than popping this fragment.
            PreparationAssessmentTopBar(heading = stringResource(id = R.string.attempted_modules)) {
                activity?.finish()
            }
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 0.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 16.dp
                )
            ) {
                val list = state.chapterDataList
                // A null or empty chapter list shows a single placeholder item instead of any
                // chapters.
                if (list.isNullOrEmpty()) {
                    item(content = WeltaRioComposables.itemLambda)
                } else {
                    // Each chapter adds a title item followed by one item per practice, all in one
                    // flat lazy list. Each practice's click handlers pass the practice's id and
                    // its chapter's id to startPractice.
                    list.forEach { it ->
                        item {
                            sectionTitle(
                                text = it.chapterTitle,
                                padding = 32.dp,
                                fontColor = BaseColors.titleTextColor(MaterialTheme.colors),
                            )
                        }
                        it.practice.forEach { practice ->
                            item {
                                AttemptedPracticeComposeUI(
                                    practiceData = practice,
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        top = 8.dp,
                                        bottom = 0.dp
                                    ),
                                    onClick = {
                                        startPractice(practice.practiceId, it.chapterId)
                                    },
                                    onReattemptClick = {
                                        startPractice(practice.practiceId, it.chapterId, true)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The data is requested again every time the view is created, after initViews runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel.getWeltaRioData(subjectId, targetId)
    }

    private fun initViews() {
    }
}
