/*
 * Observes any value and reposts only EventGsonTBPass instances to the default EventBus; every
 * other value, including null, is ignored.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.Observer
import com.dornerio.tbapp.models.events.EventGsonTBPass
import de.greenrobot.event.EventBus

internal object EventBusForwarder : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (event) {
            is EventGsonTBPass -> EventBus.getDefault().post(event)
        }
    }
}
