/*
 * Feeds a ViewPager2 from a growable list of fragments, each identified by its hashCode.
 * addFragment leaves the cached ids short until getItemId sees the size mismatch and rebuilds
 * them. containsItem reads the cache as it stands.
 */
package app.module.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableListOf<Fragment>()
    /**
     * Starts empty, since fragments has no entries yet at this point.
     */
    private var itemIds: List<Long> = fragments.map { it.hashCode().toLong() }

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : this(fragmentActivity) {
        this.fragments.addAll(fragments)
    }

    private fun refreshItemIds() {
        itemIds = fragments.map { it.hashCode().toLong() }
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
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
            if(itemIds.size != fragments.size) refreshItemIds()
            itemIds[position];
        }catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a position past the end, falls back to the position as id.
            position.toLong()
        }
    }
}
