/*
 * Acts as a response mapper that stamps an AppPostNetworkResponse with the voted DoubtItemViewType
 * and the "upVote" action, changing the passed instance in place and returning that same object.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class CommentUpVoteMapper(private val doubtItem: DoubtItemViewType) :
    (AppPostNetworkResponse) -> AppPostNetworkResponse {
    override fun invoke(response: AppPostNetworkResponse): AppPostNetworkResponse {
        response.apply {
            this.doubtItem = this@CommentUpVoteMapper.doubtItem
            action = "upVote"
        }
        return response
    }
}
