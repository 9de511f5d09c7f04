package com.dornerio.tbapp.doubt.misc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.AnalysisHeadingBinding
import com.dornerio.tbapp.base.utils.ViewUtils.setDebounceClickListener
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.resource_module.R
import solmeren.SolmeRenModule

/**
 * The doubts card of a test analysis: names the subject that other students ask doubts in and
 * opens the doubts list filed under that subject.
 */
class DoubtsOnAnalysisViewHolder(
    private val testName: String,
    private val binding: AnalysisHeadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val factory: Factory get() = this

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = R.layout.item_doubts_on_analysis_information_view

        fun create(testName: String, inflater: LayoutInflater, parent: ViewGroup): DoubtsOnAnalysisViewHolder {
            val binding: AnalysisHeadingBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
            return DoubtsOnAnalysisViewHolder(testName, binding)
        }
    }

    fun bind(item: DoubtsOnAnalysisResultInformation) {
        val context = binding.root.context
        binding.analysisMainHeadingTV.text = context.getString(R.string.doubts_on_analysis_heading)
            .replace("{subject}", item.dorlaVia.name.orEmpty())
        binding.goToDoubtPageCTA.text = context.getString(R.string.go_to_doubt_page)
        binding.goToDoubtPageCTALL.setDebounceClickListener { openDoubts(item) }
        binding.goToDoubtPageCTA.setDebounceClickListener { openDoubts(item) }
    }

    /** Opens the app-wide doubts list for the subject, through the same channel as the doubt cards. */
    private fun openDoubts(item: DoubtsOnAnalysisResultInformation) {
        val doubtsBundle = DoubtsBundle(entityType = DoubtsBundle.DOUBT_GLOBAL, screen = testName)
        SolmeRenModule.publishChannelData(Pair(binding.root.context, DoubtsActivityParams(doubtsBundle, item)))
    }
}
