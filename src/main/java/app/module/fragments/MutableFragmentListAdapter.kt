/*
 * Feeds a ViewPager2 from a list of fragments that can grow and shrink, each identified by its
 * hashCode. Adding and removing rebuild the cached ids at once, so containsItem sees the current
 * list. getFragments hands out the live list; direct edits to it reach the ids only when getItemId
 * notices a size mismatch.
 */
package app.module.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MutableFragmentListAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()
    /**
     * Empty here because fragments is still empty; fragments given to the secondary constructor
     * get ids at the first getItemId, and containsItem finds none before that.
     */
    private var itemIds: List<Long> = (fragments.map { it.hashCode().toLong() })

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) : this(
        fragmentManager,
        lifecycle
    ) {
        this.fragments.addAll(fragments)
    }

    private fun refreshItemIds() {
        itemIds = (fragments.map { it.hashCode().toLong() })
    }

    fun removeFragment(fragment: Fragment) {
        // Removing plus adding in one step keeps the size equal, so the ids are rebuilt here rather
        // than left to getItemId.
        fragments.remove(fragment)
        refreshItemIds()
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        refreshItemIds()
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return try {
            if (itemIds.size != fragments.size) refreshItemIds()
            itemIds[position];
        } catch (e: Exception) {
            e.printStackTrace()
            position.toLong()
        }
    }

    fun getFragments() = fragments
}
