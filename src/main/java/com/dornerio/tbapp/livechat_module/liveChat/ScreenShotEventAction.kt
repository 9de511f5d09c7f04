package com.dornerio.tbapp.livechat_module.liveChat

import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClickedForDoubt
import org.greenrobot.eventbus.EventBus

/**
 * Posts a [ScreenShotClickedForDoubt] event on the default event bus.
 */
object ScreenShotEventAction : Function0<Unit> {
    /**
     * The event carries no data; subscribers react only to its arrival on the default bus.
     */
    override fun invoke() {
        EventBus.getDefault().post(ScreenShotClickedForDoubt())
    }
}
