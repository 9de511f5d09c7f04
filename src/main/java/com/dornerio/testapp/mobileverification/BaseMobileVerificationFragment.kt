/*
 * Base fragment that shows the mobile verification dialog when no mobile number is stored. It
 * listens on the default EventBus only between onStart and onStop, so trigger events posted while
 * it is stopped are not handled.
 */
package com.dornerio.testapp.mobileverification

import app.extensions.getClassName
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventTriggerMobileVerification
import de.greenrobot.event.EventBus

open class BaseMobileVerificationFragment : BaseFragment() {

    fun showVerificationIfNeeded(screenName: String) {
        context?.let {
            if (AppPrefs.getMobile().isBlank()) {
                MobileVerificationUtil.showMobileVerificationDialog(it, lifecycle, screenName)
            }
        }
    }

    fun onEventMainThread(eventTriggerMobileVerification: EventTriggerMobileVerification) {
        // The screen name passed on is this class's name and the event's screen name, joined by an
        // underscore.
        showVerificationIfNeeded(this.getClassName() + "_" + eventTriggerMobileVerification.screenName)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
