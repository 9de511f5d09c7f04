/*
 * Posts the chosen stage id for one test series as a suspend call that returns nothing.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel
import kotlinx.coroutines.CoroutineScope

class ExamStagePoster(private val stageId: String, private val repo: TestSeriesRepo, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Exceptions are swallowed here, so callers cannot tell a failed post from a successful
        // one.
        try {
            val selectedExamStageBodyModel = SelectedExamStageBodyModel(stageId)
            repo.testSeriesService.postSelectedExamStage(testSeriesId, selectedExamStageBodyModel)
        } catch (e: Exception){
            // a failed post is ignored
        }
    }
}
