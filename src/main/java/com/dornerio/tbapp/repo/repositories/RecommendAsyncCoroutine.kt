/*
 * Fetches recommendations from the analysis service, passing the URL and projection through
 * unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.recommend.RecommendResponse

suspend fun WelnoNexRepo.recommendAsyncCoroutine(
    url: String,
    projection: String
): RecommendResponse =
    analysisService.getRecommendations(
        url,
        projection,
    )
