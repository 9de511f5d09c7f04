/*
 * Sets up app-wide stores from the Application and carries a channel through which triples are
 * posted to any listener. initialize must run before the application property is read, since
 * lateinit throws when accessed unset.
 */
package app.goal.state

import android.app.Application
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory as ViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object PrefsModule {
    @JvmField val instance = this

    /**
     * The default Channel() has no buffer, so each send waits until a receiver takes the value.
     */
    private val channelFlow = Channel<Triple<Any?, Any?, Any?>>()
    lateinit var application: Application

    fun initialize(application: Application) {

        // The application is stored before the stores below are set up, so it is already set while
        // they run.
        this.application = application

        SavedTestStore.init(application)
        BlogDataStore(application)
        RemindPrefs(application)
        ViewModelFactory(application)
        AppPrefs.init(application)

    }

    enum class ResetPolicy {
        CLEAR_SINGLETON_DATA_ON_LOGOUT
    }

    fun getChannelFlow(): Channel<Triple<Any?, Any?, Any?>> = channelFlow

    fun postChannelData(channelData: Triple<Any?, Any?, Any?>) {
        // Each post starts its own coroutine on the IO dispatcher, so the caller never waits for a
        // receiver. The order in which separate posts arrive is not guaranteed.
        CoroutineScope(Dispatchers.IO).launch {
            channelFlow.send(channelData)
        }
    }
}
