/*
 * Feeds ViewPager2 pages from the landing fragment. When pageTabs is null or empty, the page count
 * and the pages come from getTabTitles and getTabFragmentAt. Otherwise they come from the pageTabs
 * list through getLegacyTabFragment.
 */
package com.dornerio.tbapp.tb_super.landingScreenV3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem

class PageTabAdapter(
    private val pageTabs: List<PageTabItem>?,
    private val fragment: ObreDexLandingV3_1Fragment,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return if (pageTabs.isNullOrEmpty()) fragment.getTabFragmentAt(position) else fragment.getLegacyTabFragment(position, pageTabs)
    }

    override fun getItemCount(): Int {
        // Must use the same null-or-empty test as createFragment; for example, three pageTabs give
        // pages at positions 0 to 2.
        return if (pageTabs.isNullOrEmpty()) fragment.getTabTitles().size else pageTabs.size
    }
}
