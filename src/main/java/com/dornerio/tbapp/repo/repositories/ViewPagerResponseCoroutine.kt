/*
 * Fetches TestResponses for a test hash and language via service.getTestResponses, with three
 * blank strings in between.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.response.TestResponses

internal suspend fun ASMTestRepo.viewPagerResponseCoroutine(
    hash: String,
    lang: Int
): TestResponses = service.getTestResponses(
    hash,
    "",
    "",
    "",
    lang
)
