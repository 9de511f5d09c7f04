/*
 * Shows a row in an outer RecyclerView that holds its own horizontal RecyclerView of live panel
 * cards. create inflates the row through data binding. bind sets up the inner list the first time
 * it runs, then passes the wrapper's live panel list to the adapter on every call. The adapter
 * field is assigned only in setupList, so submitList reaches an adapter only after that first
 * setup has run.
 */
package app.livepanel2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.api2.LivePanelApi2
import app.callbacks.ContextCallbacks
import app.databinding5.LivePanelListBinding
import app.livepanel.LivePanelAdapter
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.resource_module.R

class LivePanelListViewHolder(
    private val binding: LivePanelListBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null until setupList runs, and is then kept for the life of this holder.
     */
    private var adapter: LivePanelAdapter? = null

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LivePanelListViewHolder {
            val binding: LivePanelListBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.item_live_test_list_layout,
                parent,
                false
            )
            return LivePanelListViewHolder(binding)
        }
    }

    /**
     * Safe to call again on a recycled holder: only the list changes, while the api and callbacks
     * from the first bind stay on the adapter.
     */
    fun bind(
        data: LivePanelWrapper,
        api: LivePanelApi2?,
        viewPool: RecyclerView.RecycledViewPool,
        callbacks: ContextCallbacks? = null
    ) {
        val list = data.livePanelList
        // The inner RecyclerView having no adapter marks first use. Guarding on it keeps repeated
        // binds from adding another divider decoration each time, because decorations stack.
        if (binding.recyclerView.adapter == null) setupList(api, viewPool, callbacks)
        adapter?.submitList(list as MutableList<LivePanelDataWrapper>)
    }

    private fun setupList(api: LivePanelApi2?, viewPool: RecyclerView.RecycledViewPool, callbacks: ContextCallbacks?) {
        // The adapter gets the api and callbacks given to the first bind, so later binds with
        // other values do not reach it.
        adapter = LivePanelAdapter(api, callbacks)
        val layoutManager = LinearLayoutManager(
            binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL).apply {
                // The custom divider drawable is set only if the resource resolves; otherwise
                // DividerItemDecoration keeps its default divider.
                ContextCompat.getDrawable(binding.recyclerView.context, R.drawable.item_divider_widht)?.let {
                    setDrawable(
                        it
                    )
                }
            })

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.layoutManager = layoutManager
    }
}
