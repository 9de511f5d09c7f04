package chats

import app.util.CallbackHandler
import app.common.Event2

/** Posts live event timestamps to the view model. */
class TimestampCallback(val viewModel: ChatsViewModel) : CallbackHandler<Long> {
    @Override
    override fun onSuccess(timestamp: Long) {
        handleTimestamp(timestamp)
    }

    fun handleTimestamp(timestamp: Long) {
        viewModel.getTimestampLiveData().postValue(Event2(timestamp))
    }


}
