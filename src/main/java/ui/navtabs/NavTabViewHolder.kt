package ui.navtabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NavTabBinding
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.test.R
import questions.QuestionAdapter
import questions.QuestionInterfaceClickListener

/**
 * Holds the question list and a Grid View / List View tab switch for one navigation item; the
 * inner adapter and tabs live as long as the holder.
 */
class NavTabViewHolder(private val binding: NavTabBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private lateinit var adapter: QuestionAdapter

    /**
     * The isInitialized check keeps tabs from being added twice when the holder is rebound; each
     * bound item selects its own tab and list.
     */
    fun bind(
        item: TestAttemptNavigationData,
        questionInterfaceClickListener: QuestionInterfaceClickListener
    ) {
        // The list and the tabs are set up only on the first bind
        if (!::adapter.isInitialized) {
            binding.viewPager.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            adapter = QuestionAdapter(questionInterfaceClickListener)
            binding.viewPager.adapter = adapter

            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Grid View"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("List View"))
        }

        // Tab indexes follow the add order above: 0 is Grid View, 1 is List View;
        // onTabSelected relies on the same mapping.
        val listViewTab: TabLayout.Tab? = binding.tabLayout.getTabAt(1)

        val gridViewTab: TabLayout.Tab? = binding.tabLayout.getTabAt(0)

        // The listener of an earlier bind is removed first, so it neither reports this selection
        // nor shows its own item's lists later.
        binding.tabLayout.clearOnTabSelectedListeners()
        if (item.isGridView) {
            // Selecting the tab here runs before the listener below is attached, so the
            // starting mode is not reported back through onViewModeChanged.
            gridViewTab?.select()
            adapter.submitList(item.gridView)
        } else {
            listViewTab?.select()
            adapter.submitList(item.listView)
        }

        // Attached on every bind after the earlier one is cleared, so the one listener keeps the
        // item and click listener of the latest bind.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 means Grid View and reports true; any other position means List View
                // and reports false.
                if (tab.position == 0) {
                    adapter.submitList(item.gridView)
                    questionInterfaceClickListener.onViewModeChanged(true)
                } else {
                    adapter.submitList(item.listView)
                    questionInterfaceClickListener.onViewModeChanged(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // Views are only made visible here, never hidden, so a reused holder keeps them shown
        // after an item without instructions.
        if (item.hasTestInstructions) {
            binding.infoIv.visibility = View.VISIBLE
            binding.infoTv.visibility = View.VISIBLE
            binding.totalScoreContainer.totalScoreContainerLayout.visibility = View.VISIBLE

            binding.infoIv.debounceClick {
                questionInterfaceClickListener.onInfoClick()
            }
            binding.infoTv.debounceClick {
                questionInterfaceClickListener.onInfoClick()
            }
        }
    }

    companion object {

        @LayoutRes
        fun getLayoutResId() = R.layout.item_nav_tab_view

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): NavTabViewHolder {
            val binding: NavTabBinding = DataBindingUtil.inflate(
                inflater, getLayoutResId(), viewGroup, false
            )
            return NavTabViewHolder(binding)
        }
    }
}
