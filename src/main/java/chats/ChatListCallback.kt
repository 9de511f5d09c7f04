/*
 * Posts the loaded recent messages as a new list, or an empty one for null, and sets the
 * chat-limit flag true. postValue lets it run on any thread.
 */
package chats

import app.util.CallbackHandler
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatListCallback(val viewModel: ChatsViewModel) : CallbackHandler<List<Chat>?> {
    @Override
    override fun onSuccess(data: List<Chat>?) {
        val list = ArrayList<Chat>(data.orEmpty())
        viewModel.getChatListLiveData().postValue(list)
        viewModel.getChatLimitLiveData().postValue(true)
    }
}
