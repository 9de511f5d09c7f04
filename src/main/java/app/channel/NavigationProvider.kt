package app.channel

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ActivityType
import com.dornerio.tbapp.base.utils.FragmentRequest

/**
 * Lets shared modules resolve activities, fragments and locale config by request type without
 * referring to the concrete classes.
 */
interface NavigationProvider {

    // Methods for getActivity
    fun getActivityClass(activityType: ActivityType): Class<BaseActivity>?

    // Methods for getFragment
    fun createFragment(fragmentRequest: FragmentRequest, bundle: Bundle?): Fragment?

    // To get Config
    fun getLocaleManager(): LocaleManager

    // To reset Navigation Stuff
    fun scheduleNetworkWork()
}
