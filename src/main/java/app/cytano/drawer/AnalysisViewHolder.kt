/*
 * Shows one analysis row: a title, a "count/total" label and a bordered progress bar whose colors
 * come from the AnalysisData. bind fills in the texts and the bar, then updateProgressColors
 * builds a new bar drawable for this row.
 */
package app.cytano.drawer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemPracticeDrawerAnalysisBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.AnalysisData

class AnalysisViewHolder(
    private val context: Context,
    private val binding: ItemPracticeDrawerAnalysisBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindAnalysis(data: AnalysisData) {
        binding.titleText.text = data.title
        // For count 3 and totalCount 10 the label reads "3/10" and the bar gets max 10 and
        // progress 3.
        binding.countText.text = "${data.count}/${data.totalCount}"

        binding.progressBar.apply {
            max = data.totalCount
            progress = data.count
        }

        updateProgressColors(data)
    }

    fun bind(data: AnalysisData) {
        this.bindAnalysis(data)
    }

    fun updateProgressColors(data: AnalysisData) {
        // mutate() keeps the color changes on this copy and out of the state shared with other
        // bars loaded from the same resource. The casts need a layer list whose progress layer is
        // a ScaleDrawable around a GradientDrawable and whose background layer is a
        // GradientDrawable, or they throw.
        val progressDrawable = AppCompatResources.getDrawable(context, R.drawable.progress_red_with_borders)
            ?.mutate() as LayerDrawable
        // The progress fill gets progressColor at alpha 125 of 255, so it is about half opaque.
        val progressItem = progressDrawable.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        (progressItem.drawable as GradientDrawable).setColor(ColorStateList.valueOf(ContextCompat.getColor(context, data.progressColor)))
        (progressItem.drawable as GradientDrawable).alpha = 125
        // The background is filled transparent and outlined with a 2 px stroke in the row's
        // backgroundColor.
        val background = progressDrawable.findDrawableByLayerId(android.R.id.background) as GradientDrawable
        background.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent)))
        background.setStroke(2, ColorStateList.valueOf(ContextCompat.getColor(context, data.backgroundColor)))
        // A new drawable is set on every bind, so a recycled holder never keeps the previous row's
        // colors.
        binding.progressBar.progressDrawable = progressDrawable
    }
}
