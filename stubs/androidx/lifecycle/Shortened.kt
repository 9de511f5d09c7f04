// Adapter: the app's shortened names for AndroidX Lifecycle classes, handing on to the library.
package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

typealias i0_2<T> = MutableLiveData<T>
typealias p_2 = LifecycleOwner
typealias z0_2 = ViewModel

/** ViewModelProvider for a fragment or an activity */
object f1_2 {
    @JvmStatic
    fun b(fragment: Fragment, factory: ViewModelProvider.Factory): Provider = Provider(ViewModelProvider(fragment, factory))

    @JvmStatic
    fun d(activity: FragmentActivity, factory: ViewModelProvider.Factory): Provider = Provider(ViewModelProvider(activity, factory))

    class Provider(private val provider: ViewModelProvider) {
        /** get */
        fun <T : ViewModel> a(modelClass: Class<T>): T = provider[modelClass]
    }
}
