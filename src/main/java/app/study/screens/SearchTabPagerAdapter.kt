/*
 * Feeds a ViewPager2 from a mutable list of fragments and keeps a cached list of item ids, one per
 * fragment, taken from each fragment's hash code. addFragment and removeFragment change the list
 * and then rebuild the cache, so getItemId and containsItem match the current pages.
 * createFragment hands back the stored instance itself rather than building a new one.
 */
package app.study.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornerio.study_module.ui.searchScreen.searchTab.AllSearchTabFragment
import com.dornerio.study_module.ui.searchScreen.searchTab.SearchTabCategoryFragment

class SearchTabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {

    private val fragments = mutableListOf<Fragment>()
    /**
     * Empty at construction because the list is still empty; after that it is refreshed only
     * through rebuildItemIds.
     */
    private var itemIds = fragments.map { it.hashCode().toLong() }

    private fun rebuildItemIds() {
        itemIds = fragments.map { it.hashCode().toLong() }
    }

    // Item ids are the fragments' hash codes; the position is used if the lookup fails
    override fun getItemId(position: Int): Long {
        return try {
            // Guards against a cache that has drifted from the list: with three fragments but two
            // cached ids, the ids are rebuilt before indexing.
            if (itemIds.size != fragments.size) {
                rebuildItemIds()
            }
            itemIds[position]
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            position.toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Reads the cached ids, which are rebuilt whenever a fragment is added or removed.
        return itemIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment){
        fragments.add(fragment)
        rebuildItemIds()
    }

    fun removeFragment(fragment: Fragment){
        fragments.remove(fragment)
        rebuildItemIds()
    }

    fun updateTabSelection(position: Int, scrollPosition : Int){
        // Forwards the scroll position only to the two known tab types; a fragment of any other
        // type at that page is left untouched.
        if (fragments[position] is SearchTabCategoryFragment)
            (fragments[position] as SearchTabCategoryFragment).scrollToPosition(scrollPosition)
        else if (fragments[position] is AllSearchTabFragment)
            (fragments[position] as AllSearchTabFragment).scrollToPosition(scrollPosition)
    }
}
