/*
 * Captures a language string and, when invoked, posts it as the quiz preferred language through
 * the repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

internal class PostQuizPreferredLanguageSuspend(
    private val repo: CytaNoRepo,
    private val language: String
) {
    suspend operator fun invoke(): PostResponseBody = repo.postQuizPreferredLanguage(language)
}
