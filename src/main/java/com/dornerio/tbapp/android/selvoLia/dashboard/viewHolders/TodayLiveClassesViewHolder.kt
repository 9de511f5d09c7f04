/*
 * Shows today's live classes as a titled horizontal list with a "show all" text and icon. The
 * first bind builds the adapter, layout manager, spacing decoration and animator setting once.
 * Every bind then sets the texts, resubmits the modules and rewires both click targets by whether
 * a class is ongoing. Clicks call into the hosting SelvoLiaActivity, so the holder requires its
 * context to be that activity.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.TodayLiveClassAdapter
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import app.databinding5.TodayLiveClassesBinding
import app.recyclerview.adapters.ItemSpacingDecoration
import app.weltario.listener.WeltaRioListener

class TodayLiveClassesViewHolder(val binding: TodayLiveClassesBinding): RecyclerView.ViewHolder(binding.root) {
    lateinit var adapter: TodayLiveClassAdapter
    var layoutManager: LinearLayoutManager? = null

    fun bind(item: PurchasedTodayLiveClasses, clickListener: WeltaRioListener) {
        // Guarded so that the spacing decoration is added only once; the clickListener passed on
        // later binds is ignored, because the adapter keeps the first one.
        if (!::adapter.isInitialized) {
            adapter = TodayLiveClassAdapter(clickListener)
            layoutManager = LinearLayoutManager(binding.root.context,
                    LinearLayoutManager.HORIZONTAL, false)
            binding.liveClassesRv.layoutManager = layoutManager
            binding.liveClassesRv.addItemDecoration(ItemSpacingDecoration(itemView.context))
            (binding.liveClassesRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // titleId and subTitle are string resource ids, resolved against the item view's context.
        binding.titleTv.text = itemView.context.getString(item.titleId)
        binding.showAllActivitiesTv.text = itemView.context.getText(item.subTitle)
        binding.liveClassesRv.adapter = adapter
        adapter.submitList(item.moduleList as ArrayList<*>)

        // Both listeners are reset on every bind, so a recycled holder never keeps the previous
        // item's action, and the text and icon always share one action.
        if (item.onGoingClass) {
            binding.showAllActivitiesTv.setDebouncedClickListener {
                (itemView.context as SelvoLiaActivity).refreshFragment()
            }

            binding.showAllActivitiesIv.setDebouncedClickListener {
                (itemView.context as SelvoLiaActivity).refreshFragment()
            }

        } else {
            binding.showAllActivitiesTv.setDebouncedClickListener {
                (itemView.context as SelvoLiaActivity).openFreeDemo()
            }

            binding.showAllActivitiesIv.setDebouncedClickListener {
                (itemView.context as SelvoLiaActivity).openFreeDemo()
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TodayLiveClassesViewHolder {
            val binding = DataBindingUtil.inflate<TodayLiveClassesBinding>(inflater,
                    TODAY_LIVE_CLASSES_RV, parent, false)
            return TodayLiveClassesViewHolder(binding)
        }
        val TODAY_LIVE_CLASSES_RV = R.layout.item_today_live_classes_rv
    }
}
