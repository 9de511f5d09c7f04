package chats

import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.PinnedMessage
import vx0.*

class PinnedMessageMapper(val operation: Array<String>, val viewModel: ChatsViewModel, val groupId: String) {

    /**
     * Records the pinned message's operation for the caller, then looks up the full chat by id; a
     * null repository result makes the whole chain null.
     */
    fun invoke(pinnedMessage: PinnedMessage): vx0.p_2<out Chat>? {
        val id = pinnedMessage.id
        operation[0] = pinnedMessage.operation
        return viewModel.getChatRepository().observeMessage(groupId, id)
            ?.A()
            ?.H(vx0.m_2.p())
            ?.R(sy0.a_2.c())
            ?.E(sy0.a_2.c())
    }
}
