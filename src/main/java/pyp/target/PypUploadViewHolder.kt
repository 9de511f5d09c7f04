/*
 * Holds the upload call-to-action card. bind sets the card's margins for narrow or wide placement
 * and wires its button to the view model, while create inflates the card through data binding.
 * Both adapters here use it: the individual-target list with wide false and the targets list with
 * wide true.
 */
package pyp.target

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ButtonCardBinding
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.test.R

/**
 * With a null view model, the button's click listener does nothing.
 */
class PypUploadViewHolder(
    private val context: Context,
    private val binding: ButtonCardBinding,
    private val viewModel: PreviousYearPaperViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * setMargins takes pixels, so these values are not scaled by screen density. Narrow placement
     * uses 0 left and right with 16 above and below, and wide adds 32 on both sides. Margins are
     * set on every bind because a recycled holder keeps its layout params from the previous bind.
     * Reassigning layoutParams makes the card request a new layout.
     */
    fun bind(previousYearPaperUpload: PreviousYearPaperUploadViewType, wide: Boolean) {
        if (!wide) {
            val param = binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(0, 16, 0, 16)
            binding.cardView.layoutParams = param
        }else if (wide) {
            val param = binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(32, 16, 32, 16)
            binding.cardView.layoutParams = param
        }
        // Replaces any listener left from a previous bind.
        binding.actionButton.setOnClickListener { onCardClick(it,viewModel) }
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, viewModel: PreviousYearPaperViewModel?): PypUploadViewHolder {
            val binding: ButtonCardBinding = DataBindingUtil.inflate(inflater, R.layout.pyp_upload_pyp_card, parent, false)
            return PypUploadViewHolder(context, binding, viewModel)
        }

    }

    private fun onCardClick(view: View, viewModel: PreviousYearPaperViewModel?) {
        viewModel?.loadFilter()
    }

}
