/*
 * Shares one app-wide rendezvous channel of untyped pairs, plus the Application stored by init.
 */
package scholarship.testdetail

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ScholarshipChannel {

    val scholarshipChannel = Channel<Pair<Any, Any>>()
    /**
     * init must run before application is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    fun init(application: Application) {
        this.application = application
    }

    fun sendScholarshipChannelData(scholarshipChannelData: Pair<Any, Any>) {
        // The caller returns at once, while the launched send waits for a receiver.
        CoroutineScope(Dispatchers.Default).launch {
            scholarshipChannel.send(scholarshipChannelData)
        }
    }


}
