/*
 * Fetches dashboard suggested targets through StudentTargetApi on ioDispatcher and wraps the raw
 * response plus a copied target list in a WhatExamsResponse.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.StudentTargetApi
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.whatExam.WhatExamsResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WhatExamRepo : BaseRepo() {

    private val api = getRetrofit().create(StudentTargetApi::class.java)
    private val store = StudentsRepo()


    private fun toWhatExamsResponse(response: SuggestedTargetsResponse): WhatExamsResponse {
        val list = arrayListOf<Target>()

        // Null or empty targets leave the list empty rather than null.
        response.targetsData.targets?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }

        return WhatExamsResponse(response, list)
    }

    suspend fun getDashboardSuggestedTargetResponse(): WhatExamsResponse {
        return withContext(ioDispatcher) {
            // The deferred result is awaited on the next line, so the call behaves as one
            // sequential request.
            val data = async { api.getSuggestedTargetsDashboard("") }
            val response = data.await()
            return@withContext toWhatExamsResponse(response)
        }
    }
}
