/*
 * Turns the user's selected entities into a comment request on an answer and posts it. Each
 * entity's runtime type picks which request field it fills.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import doubt.model.DoubtAttachments

class PostCommentCall(
    private val selectedEntities: ArrayList<*>,
    private val commentText: Any?,
    private val repo: DoubtsRepo
) {
    suspend fun call(): PostCommentResponse {
        val postCommentRequestBody = PostCommentRequestBody()
        val details = postCommentRequestBody.details

        // The last entity of each matching type wins. Entities of other types are ignored, and an
        // empty list sends a body with no target.
        selectedEntities.forEach { entity ->
            when (entity) {
                is DoubtItemViewType -> {
                    postCommentRequestBody.apply {
                        // The target is the item's answerId rather than its id, and entityType is
                        // always "answer".
                        this.entityId = entity.answerId
                        this.entityType = "answer"
                    }
                }

                is DoubtAttachments -> {
                    details.image = entity.attachments
                }

                is DoubtDescription -> {
                    // Text is taken from commentText only when a DoubtDescription entity exists. A
                    // non-String value fails the cast.
                    commentText?.let {
                        details.text = it as String?
                    }
                }
            }

        }

        return repo.apiService.postComment(postCommentRequestBody)
    }
}
