/*
 * Turns the user's selected entities into an answer request and posts it to the given doubt. Each
 * entity's runtime type decides which request field it fills.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import doubt.model.DoubtAttachments

class PostAnswerCall(private val selectedEntities: ArrayList<*>, private val goalId: String, private val commentText: Any?, private val repo: DoubtsRepo, private val doubtId: String) {
    suspend fun call(): PostAnswerResponse {
        val postAnswerRequestBody = PostAnswerRequestBody()
        val details = postAnswerRequestBody.details

        // Entities of the same type overwrite earlier ones, so the last match of each type wins.
        // Entities of any other type are skipped, and an empty list posts a bare body.
        selectedEntities.forEach { entity ->
            when (entity) {
                is DoubtItemViewType -> {
                    postAnswerRequestBody.apply {
                        this.entityId = entity.id
                        this.entityType = entity.entityType
                        // goalId is set only when a DoubtItemViewType is present in the list.
                        this.goalId = this@PostAnswerCall.goalId
                    }
                }

                is DoubtAttachments -> {
                    details.image = entity.attachments
                }

                is DoubtDescription -> {
                    // Text is taken from commentText only if a DoubtDescription entity appears. A
                    // non-String commentText would throw ClassCastException here.
                    commentText?.let {
                        details.text = it as String?
                    }
                }
            }

        }

    return  repo.apiService.postAnswer(doubtId, postAnswerRequestBody)
    }
}
