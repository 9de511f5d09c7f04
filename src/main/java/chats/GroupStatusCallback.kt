/*
 * Called by the group info listener that initChatViews starts. classStatus chooses the event, and
 * any other classStatus posts nothing.
 */
package chats

import app.util.CallbackHandler
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import app.common.Event2

/**
 * Maps the class status of the group to the live, offline and finished status events.
 */
class GroupStatusCallback(private var viewModel: ChatsViewModel) : CallbackHandler<GroupInfo> {
    @Override
    override fun onSuccess(group: GroupInfo) {
        val classStatus = group.classStatus
        if (classStatus == "broadcasting") {
            // Only an explicit false counts as offline. A null isLive is treated as live.
            if (group.isLive == false) {
                viewModel.getOfflineStatusLiveData().postValue(Event2(true))
            } else {
                viewModel.getLiveStatusLiveData().postValue(Event2(true))
            }
        } else if (classStatus == "finished") {
            viewModel.getFinishedStatusLiveData().value = Event2<Boolean>(true)
        }
    }

}
