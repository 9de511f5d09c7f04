/*
 * Shows one button in a RecyclerView row, labelled with the bound BlueButtonViewType's
 * call-to-action text, and reports taps by posting a ViewClickedEvent that carries that type on
 * the default EventBus. Holders are built through create, which inflates the row layout and wraps
 * the binding.
 */
package com.dornerio.tbapp.base_course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent
import databinding.BlueButtonBinding
import de.greenrobot.event.EventBus

class BlueButtonViewHolder(private val context: Context, private val binding: BlueButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(blueButtonViewType: BlueButtonViewType) {
        val name = blueButtonViewType.getCta(context)
        binding.blueButton.text = name
        // The listener captures the type passed to this bind, so a recycled holder always posts
        // the item it currently shows.
        binding.blueButton.setOnClickListener { view -> onBlueButtonClicked(blueButtonViewType, view) }
    }

    private fun onBlueButtonClicked(blueButtonViewType: BlueButtonViewType, view: View) {
        val event = ViewClickedEvent(blueButtonViewType)
        EventBus.getDefault().post(event)
    }

    companion object {

        private val LAYOUT_ID = R.layout.item_blue_button

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup
        ): BlueButtonViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<BlueButtonBinding>(
                layoutInflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return BlueButtonViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
