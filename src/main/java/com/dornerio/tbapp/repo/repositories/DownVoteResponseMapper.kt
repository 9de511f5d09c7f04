/*
 * Acts as a response mapper that writes the given DoubtItemViewType and the "downVote" action onto
 * the response, then returns the same response instance it received, now changed.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class DownVoteResponseMapper(private val doubtItem: DoubtItemViewType) :
    (AppPostNetworkResponse) -> AppPostNetworkResponse {
    override fun invoke(response: AppPostNetworkResponse): AppPostNetworkResponse {
        response.apply {
            this.doubtItem = this@DownVoteResponseMapper.doubtItem
            action = "downVote"
        }
        return response
    }
}
