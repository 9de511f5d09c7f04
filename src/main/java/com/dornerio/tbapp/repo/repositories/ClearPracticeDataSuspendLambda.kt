/*
 * Binds a repository and bundle at construction so that a later suspending invoke clears the
 * practice data and passes through the nullable result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse

internal class ClearPracticeDataSuspendLambda(
    private val repo: CytaNoRepo,
    private val bundle: CytaNoNewBundle
) {
    suspend operator fun invoke(): PracticeReattemptResponse? = repo.clearPracticeData(bundle)
}
