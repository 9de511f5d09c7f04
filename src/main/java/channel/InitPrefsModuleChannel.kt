/*
 * Consumes PrefsModule's triples in order and forwards a Context and String to
 * AppNavigator.handleSymeTo only when the triple's policy is CLEAR_SINGLETON_DATA_ON_LOGOUT.
 */
package channel

import android.content.Context
import app.goal.state.PrefsModule
import app.channel.AppNavigator

suspend fun initPrefsModuleChannel() {
    for (triple in PrefsModule.instance.getChannelFlow()) {
        // as? turns a wrong-typed element into null instead of throwing.
        val context = triple.first as? Context
        val value = triple.second as? String
        val singletonPolicy = triple.third

        if (singletonPolicy == PrefsModule.ResetPolicy.CLEAR_SINGLETON_DATA_ON_LOGOUT) {
            if (hasNoNulls(context, value)) AppNavigator.instance.handleSymeTo(context!!, value!!)
        }
    }
}
