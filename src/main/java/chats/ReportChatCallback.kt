/*
 * Passes the repository's report result to the view model as a one-shot event. It uses setValue,
 * so it must run on the main thread.
 */
package chats

import app.util.CallbackHandler
import app.common.Event2

class ReportChatCallback(private val viewModel: ChatsViewModel) : CallbackHandler<Boolean> {
    override fun onSuccess(param: Boolean) {
        post(param)
    }

    fun post(status: Boolean) {
        viewModel.getReportChatStatusLiveData().value = Event2<Boolean>(status)
    }
}
