package app.dashboard.courses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ViewAllLayoutBinding

/** The "view all" card that ends the popular courses row; the whole card is the button. */
class ViewAllViewHolder(private val binding: ViewAllLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun getButton(): View = binding.root
}

/** Marks the place of the "view all" card in the popular courses list. */
class ViewAllItem
