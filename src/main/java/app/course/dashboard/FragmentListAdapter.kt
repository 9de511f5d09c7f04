package app.course.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are the fragment objects held here; pages added after the adapter is attached appear only
 * once the adapter is notified.
 */
class FragmentListAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Returns the stored instance, so the same fragment is handed back if a page is created again.
     */
    override fun createFragment(position: Int): Fragment =
        fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun addFragment(fragmentState: Fragment) {
        fragments.add(fragmentState)
    }

}
