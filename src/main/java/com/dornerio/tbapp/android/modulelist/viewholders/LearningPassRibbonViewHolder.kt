/*
 * Binds a learning-pass ribbon row in a RecyclerView by giving the row's generated binding the
 * dashboard learning-pass listener each time the row is bound.
 */
package com.dornerio.tbapp.android.modulelist.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener
import app.databinding5.LearningPassRibbonBinding

class LearningPassRibbonViewHolder(
    val binding: LearningPassRibbonBinding,
    val clickListener: SelvoLiaDashboardLearningPassListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.setClickListener(clickListener)
    }
}
