// Adapter: the app's shortened names for AndroidX Fragment classes, handing on to the library.
package androidx.fragment.app

typealias c0 = FragmentManager

@Suppress("DEPRECATION")
abstract class a0_2(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager)
