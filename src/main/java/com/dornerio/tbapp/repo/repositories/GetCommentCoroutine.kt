/*
 * Fetches one comment by id. The repo chooses the page to request for that id and supplies the
 * shared page size and sort order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.comments.CommentResponse

internal class GetCommentCoroutine(
    private val repo: DoubtsRepo,
    private val commentId: String
) {
    suspend fun invoke(): CommentResponse {
        return repo.apiService.getComment(
            commentId,
            repo.commentPageFor(commentId),
            repo.commentPageSize,
            repo.commentSortOrder
        )
    }
}
