package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the doubts screen (all doubts, my doubts, my answers), built once by the screen. */
class DoubtsPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** The page's fragment, as handed in (also before the pager has created it). */
    fun getFragment(position: Int): Fragment = fragments[position]
}
