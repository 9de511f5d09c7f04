package app.course.dashboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are built from the fragment objects held here; pages added after the adapter is attached appear only
 * once the adapter is notified.
 */
class FragmentListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Returns a new instance of the stored fragment's class with its arguments, so a page created
     * again gets a fresh fragment.
     */
    override fun createFragment(position: Int): Fragment =
        fragments[position].let { stored ->
            stored.javaClass.getDeclaredConstructor().newInstance().also { it.arguments = stored.arguments }
        }

    override fun getItemCount(): Int = fragments.size

    fun addFragment(fragmentState: Fragment) {
        fragments.add(fragmentState)
    }

}
