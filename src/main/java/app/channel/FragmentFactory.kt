/*
 * Turns a FragmentRequest into a new fragment built from the given bundle.
 */
package app.channel

import android.os.Bundle
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.FragmentRequest
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.GalraVelDashboardFragment

object FragmentFactory {

    fun createFragment(fragmentNameEnum: FragmentRequest, bundle: Bundle): BaseFragment {
        // The when is a return expression, so every FragmentRequest value needs its own branch
        // here.
        return when (fragmentNameEnum) {
            FragmentRequest.GalraVelDashboardFragment -> GalraVelDashboardFragment.newInstance(bundle)
        }
    }
}
