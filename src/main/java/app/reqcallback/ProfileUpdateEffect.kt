/*
 * Coroutine body that sends the goal id to handleRequestCallback; a null model or goal id throws
 * NullPointerException before the view model is called.
 */
package app.reqcallback

import app.goal.ReqCallBackDataModel
import kotlinx.coroutines.CoroutineScope
import app.animation.RequestCallbackViewModel

internal class ProfileUpdateEffect(private val viewModel: RequestCallbackViewModel, private val reqCallBackDataModel: ReqCallBackDataModel?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleRequestCallback(reqCallBackDataModel?.goalId ?: throw NullPointerException())
    }
}
