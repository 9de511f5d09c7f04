/*
 * Holds one row of the user's exams list. create inflates item_your_exams through data binding
 * without attaching it, because the RecyclerView attaches rows itself. bind sets every view on
 * each call, clearing it when its field is null, because a recycled row keeps its old contents
 * otherwise. A tap on the card opens TestSeriesSectionsActivity for the item's id.
 */
package app.testseries.yourexams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemYourExamsBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.TestSeriesProperties

internal class YourExamsViewHolder(private val binding: ItemYourExamsBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup):YourExamsViewHolder{
            val binding: ItemYourExamsBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_your_exams, viewGroup, false)
            return YourExamsViewHolder(binding)
        }
    }

    fun bind(testSeriesProperties: TestSeriesProperties) {
        // A null field clears its view, so nothing from a recycled row stays shown.
        if (testSeriesProperties.icon != null) {
            // The icon value is treated as a scheme-less URL: a value starting with // becomes an
            // https URL once the prefix is added.
            val iconUrl = "https:" + testSeriesProperties.icon
            Glide.with(itemView.context)
                .load(iconUrl)
                .into(binding.icon)
        } else {
            // clear cancels any load still pending for this recycled ImageView, so a late image
            // from an earlier item cannot land after the drawable is removed.
            Glide.with(itemView.context).clear(binding.icon)
            binding.icon.setImageDrawable(null)
        }

        if (testSeriesProperties.name != null) {
            binding.name.text = testSeriesProperties.name
        } else {
            binding.name.text = ""
        }

        if (testSeriesProperties.paidTestCount != null) {
            // The count is converted to Int first, for example 12 becomes "12 Total Tests".
            val paidTestCount = testSeriesProperties.paidTestCount.toInt().toString() + " Total Tests"
            binding.paidTestCount.text = paidTestCount
        } else {
            binding.paidTestCount.text = ""
        }

        if (testSeriesProperties.freeTestCount != null) {
            // Starts with a separator because this text follows the paid count, for example " | 3
            // Free Test".
            val freeTestCount = " | " + testSeriesProperties.freeTestCount.toInt().toString() + " Free Test"
            binding.freeTestCount.text = freeTestCount
        } else {
            binding.freeTestCount.text = ""
        }

        // The lambda checks the id when the card is tapped, so a tap on an item with a null id
        // does nothing.
        ViewUtils.setClickListener(binding.cardView, action = {
            if (testSeriesProperties.id != null) {
                TestSeriesSectionsActivity.launchWithId(itemView.context, testSeriesProperties.id)
            }
        })
    }
}
