/*
 * Serves loadPinnedMessage's flatMap. It records each pinned event's operation in the shared
 * one-slot array, then returns the referenced message as an Observable. A failed lookup becomes an
 * empty stream, so it ends nothing downstream.
 */
package chats

import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.PinnedMessage
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class PinnedMessageMapper(val operation: Array<String>, val viewModel: ChatsViewModel, val groupId: String) {

    fun invoke(pinnedMessage: PinnedMessage): ObservableSource<out Chat>? {
        val id = pinnedMessage.id
        operation[0] = pinnedMessage.operation
        return viewModel.getChatRepository().observeMessage(groupId, id)
            ?.toObservable()
            ?.onErrorResumeNext(Observable.empty())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
    }
}
