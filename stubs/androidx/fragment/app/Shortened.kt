// Adapter: the app's shortened names for AndroidX Fragment classes, handing on to the library.
package androidx.fragment.app

typealias c0 = FragmentManager

@Suppress("DEPRECATION")
abstract class a0_2(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager)

// FragmentManager and FragmentTransaction members under the app's shortened names.
fun FragmentManager.q(): FragmentTransaction = beginTransaction()

fun FragmentTransaction.c(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    add(containerViewId, fragment, tag)

fun FragmentTransaction.b(containerViewId: Int, fragment: Fragment): FragmentTransaction =
    add(containerViewId, fragment)

fun FragmentTransaction.j(): Int = commitAllowingStateLoss()

fun FragmentTransaction.k() = commitNow()

fun FragmentTransaction.l() = commitNowAllowingStateLoss()

fun FragmentTransaction.s(fragment: Fragment): FragmentTransaction = remove(fragment)

fun FragmentTransaction.h(name: String?): FragmentTransaction = addToBackStack(name)

fun FragmentTransaction.t(containerViewId: Int, fragment: Fragment): FragmentTransaction =
    replace(containerViewId, fragment)

fun FragmentTransaction.u(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    replace(containerViewId, fragment, tag)

fun FragmentManager.k1() = popBackStack()

fun FragmentManager.g1() = popBackStack()
