/*
 * Tells DiffUtil that two live panel entries are the same row when their ids match, and that the
 * row is unchanged when the entries are equal.
 */
package app.livepanel

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

class LivePanelDiffCallback : DiffUtil.ItemCallback<LivePanelDataWrapper>() {
    override fun areContentsTheSame(old: LivePanelDataWrapper, new: LivePanelDataWrapper): Boolean = old == new

    override fun areItemsTheSame(old: LivePanelDataWrapper, new: LivePanelDataWrapper): Boolean {
        return old.id == new.id
    }
}
