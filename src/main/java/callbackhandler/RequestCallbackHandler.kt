package callbackhandler

import android.content.Context
import app.quabenor.SuperModule
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRequestCallback

/**
 * Hands a goal's request-callback event to the super screens' navigation channel, which shows the
 * "request a callback" popup of that goal on the given screen.
 */
object RequestCallbackHandler {
    fun handle(request: Pair<Context, GoalRequestCallback>) {
        SuperModule.initQuabeNor(request)
    }
}
