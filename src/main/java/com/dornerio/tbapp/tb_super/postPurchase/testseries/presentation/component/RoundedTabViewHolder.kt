/*
 * Provides the RecyclerView row that holds a TabLayout over a ViewPager2, with one
 * PYPAndTestSeriesFragment page per supported key in the RoundedTabModel's dataList. bind stores
 * the model, then bindContent shows the tab card only for more than one entry. It builds a fresh
 * pager adapter on the hosting activity's fragment manager and attaches a TabLayoutMediator that
 * titles tabs from the dataList keys.
 */
package com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bindings.RoundedTabBinding
import app.module.fragments.MutableFragmentListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.tb_super.R
import app.tabs.RoundedTabModel

class RoundedTabViewHolder(
    private val binding: RoundedTabBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * create inflates without attaching to the parent, leaving the RecyclerView to add the row.
     */
    companion object Factory {
        val ITEM_LAYOUT = R.layout.item_rounded_tab

        fun create(inflater: LayoutInflater, parent: ViewGroup): RoundedTabViewHolder {
            val binding =
                DataBindingUtil.inflate<RoundedTabBinding>(inflater, ITEM_LAYOUT, parent, false)
            return RoundedTabViewHolder(binding)
        }
    }

    /**
     * Set by bind; setupPager and setTabTitle read it, so bind must come before either.
     */
    lateinit var roundedTabModel: RoundedTabModel

    private var pagerAdapter: MutableFragmentListAdapter? = null

    private var tabMediator: TabLayoutMediator? = null

    private fun setupPager(isSuper: Boolean, goalId: String?, goalTitle: String?) = with(binding) {
        // Throws ClassCastException when the view's context is not an AppCompatActivity itself.
        // Pages are hosted by that activity's supportFragmentManager and lifecycle.
        val activity = binding.root.context as AppCompatActivity
        (MutableFragmentListAdapter(
            activity.supportFragmentManager,
            activity.lifecycle
        )).also { pagerAdapter = it }.let { adapter ->
            viewpager.adapter = adapter

            // Builds a separate bundle for each page; type is the string resource id that the page
            // later uses as its dataList key.
            fun getBundle(type : Int) = Bundle().also { bundle ->
                bundle.putInt(PYPAndTestSeriesFragment.TYPE_KEY, type)
                bundle.putBoolean(PYPAndTestSeriesFragment.IS_SUPER_KEY, isSuper)
                bundle.putString(PYPAndTestSeriesFragment.GOAL_ID_KEY, goalId)
                bundle.putString(PYPAndTestSeriesFragment.GOAL_TITLE_KEY, goalTitle)
            }

            // Pages are added test series first, then pyp, whatever the map order; any other key
            // gets no page.
            if (roundedTabModel.dataList.containsKey(R.string.test_series)) {
                adapter.addFragment(
                    PYPAndTestSeriesFragment.newInstance(
                        getBundle(R.string.test_series)
                    )
                )
            }
            if (roundedTabModel.dataList.containsKey(R.string.pyp)) {
                adapter.addFragment(
                    PYPAndTestSeriesFragment.newInstance(
                        getBundle(R.string.pyp)
                    )
                )
            }
        }
    }

    private fun bindContent(isSuper: Boolean, goalId: String?, goalTitle: String?) = with(binding) {
        // With a single entry the tab strip is hidden and the pager holds one page.
        tabCard.isVisible = roundedTabModel.dataList.size > 1
        setupPager(isSuper, goalId, goalTitle)
        attachTabMediator(studyPlanTl, viewpager)
    }

    private fun attachTabMediator(
        tabLayout: TabLayout,
        viewPager: ViewPager2
    ) {
        // On rebind the old mediator is detached first, so two mediators never drive the same
        // tabs.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position ->
            setTabTitle(tab, position)
        }.also { it.attach() }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Titles follow dataList key order while pages follow the fixed order in setupPager. They
        // match only when the map lists test series before pyp.
        val keys = roundedTabModel.dataList.keys.toList()
        // A position beyond the key list leaves the tab without text.
        if(keys.indices.contains(position)) {
            // A null key falls back to the test series title.
            val titleRes = keys[position] ?: R.string.test_series
            tab.text = itemView.context.getString(titleRes)
        }
    }

    /**
     * Every call creates new page fragments and a new mediator for the given model.
     */
    fun bind(roundedTabModel: RoundedTabModel, isSuper: Boolean, goalId: String?, goalTitle: String?) {
        this.roundedTabModel = roundedTabModel
        bindContent(isSuper, goalId, goalTitle)
    }
}
