/*
 * Acts as a response mapper that attaches the voted DoubtItemViewType and the "downVote" action to
 * the response, changing and returning the same instance.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class PostDownVoteMapper(private val doubtItem: DoubtItemViewType) :
    (AppPostNetworkResponse) -> AppPostNetworkResponse {
    override fun invoke(response: AppPostNetworkResponse): AppPostNetworkResponse {
        response.apply {
            this.doubtItem = this@PostDownVoteMapper.doubtItem
            action = "downVote"
        }
        return response
    }
}
