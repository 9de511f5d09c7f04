/*
 * Binds a repository and bundle so that a later suspending invoke fetches the practice summary,
 * returning null whenever the repository does.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary

internal class PracticeSummarySuspend(
    private val repo: CytaNoRepo,
    private val bundle: CytaNoNewBundle
) {
    suspend operator fun invoke(): GalveVanPracticeSummary? = repo.getPracticeSummary(bundle)
}
