/*
 * Reads each triple from PreparationAnalysisModule.triples, one at a time until the source stops
 * yielding, and turns it into a screen launch. The first element must be a Context, the second
 * selects the action, and the third carries the data that some actions need. Triples that don't
 * match a branch are dropped with no error or reply.
 */
package channel

import android.content.Context
import app.preparation.assessment.PreparationAnalysisModule
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.nordarel.NordaRelActivity
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle

suspend fun initPreparationAssessmentModuleChannel() {
    for (triple in PreparationAnalysisModule.triples) {
        val context = triple.first
        val action = triple.second
        val properties = triple.third
        // A first element that is not a Context skips the whole triple.
        if (context is Context) {
            when {
                action == PreparationAnalysisModule.PreparationAnalysisAction.START_EXPLORE_EXAMS_ACTIVITY -> {
                    NordaRelActivity.start(context)
                }
                action == PreparationAnalysisModule.PreparationAnalysisAction.START_COURSE_PRACTICE_ACTIVITY -> {
                    // Both practice actions need a CytaNoNewBundle; any other third element makes
                    // them do nothing.
                    if (properties is CytaNoNewBundle) {
                        CytaNoActivity.startPractice(context, properties)
                    }
                }
                action == PreparationAnalysisModule.PreparationAnalysisAction.START_REATTEMPT_COURSE_PRACTICE_ACTIVITY -> {
                    if (properties is CytaNoNewBundle) {
                        CytaNoActivity.startPracticeReattempt(context, properties, false, true)
                    }
                }
                action == PreparationAnalysisModule.PreparationAnalysisAction.START_PASS_PRO_PURCHASE -> {
                    if (properties is OpenTalneVikSubscriptionActivityBundle) {
                        // The from and referrer values come from the bundle, while the pass
                        // identifier string is fixed.
                        CombinedPassActivity.launch(
                            context,
                            properties.from,
                            "combined-talnevik-only",
                            referrer = properties.referrer
                        )
                    }
                }
            }
        }
    }
}
