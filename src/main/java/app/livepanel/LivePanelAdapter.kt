/*
 * Shows live panel cards through a ListAdapter. Submitted lists are diffed with
 * LivePanelDiffCallback, each row is a LiveTestCardViewHolder created from the parent's inflater,
 * and every bind passes the item with the nullable listener and callback given at construction.
 */
package app.livepanel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.api2.LivePanelApi2
import app.callbacks.ContextCallbacks
import app.livepanel2.LiveTestCardViewHolder
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

class LivePanelAdapter(private val listener : LivePanelApi2?,
                       private val callback: ContextCallbacks?
) : ListAdapter<LivePanelDataWrapper, LiveTestCardViewHolder>(LivePanelDiffCallback()) {
    override fun onBindViewHolder(holder: LiveTestCardViewHolder, position: Int) {
        holder.bind(getItem(position), listener,callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTestCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return LiveTestCardViewHolder.create(layoutInflater, parent)
    }
}
