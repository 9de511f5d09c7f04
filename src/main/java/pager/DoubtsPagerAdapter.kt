package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the doubts screen (all doubts, my doubts, my answers), built once by the screen. */
class DoubtsPagerAdapter(
    private val fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** The page's fragment as shown by the pager, or the one handed in before the pager has created it. */
    fun getFragment(position: Int): Fragment =
        fm.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
}
