package com.dornerio.tbapp.repo.repositories.dependency.trackSelection

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize

/**
 * The choices of one renderer in the download dialog. A video renderer offers the resolution
 * classes its tracks have (0 low up to 360p, 1 SD, 2 HD from 720p), so the selected index is the
 * resolution key the dialog saves; other renderers offer the tracks of their first group.
 */
class RendererTrackSelection {

    private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
    private var rendererIndex = 0
    private var isDisabled = false
    private var override: DefaultTrackSelector.SelectionOverride? = null
    private var videoDuration = 0.0
    private var downloadSizes: List<DownloadSize> = emptyList()

    /** (value, label) of each choice; the value is what getSelectedTrackIndex returns. */
    private val choices = ArrayList<Pair<Int, String>>()
    private var selectedValue = 0

    fun setup(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        videoDuration: Double,
        rendererIndex: Int,
        isDisabled: Boolean,
        override: DefaultTrackSelector.SelectionOverride?,
        allowAdaptiveSelections: Boolean,
        allowMultipleOverrides: Boolean,
        downloadSizeList: ArrayList<DownloadSize>
    ) {
        this.mappedTrackInfo = mappedTrackInfo
        this.videoDuration = videoDuration
        this.rendererIndex = rendererIndex
        this.isDisabled = isDisabled
        this.override = override
        this.downloadSizes = downloadSizeList
        choices.clear()
        val groups = mappedTrackInfo.getTrackGroups(rendererIndex)
        if (groups.length == 0) return
        val group = groups.get(0)
        if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
            val heights = (0 until group.length).map { group.getFormat(it).height }
            if (heights.any { it in 1..360 }) choices.add(0 to "Low (360p)")
            if (heights.any { it in 361..719 }) choices.add(1 to "SD (480p)")
            if (heights.any { it >= 720 }) choices.add(2 to "HD (720p)")
            val saved = AppPrefs.getVideoDownloadResolutionKey().toIntOrNull()
            selectedValue = choices.firstOrNull { it.first == saved }?.first ?: choices.firstOrNull()?.first ?: 0
        } else {
            for (i in 0 until group.length) {
                val format = group.getFormat(i)
                val label = format.label ?: format.language ?: "Track ${i + 1}"
                choices.add(i to label)
            }
            selectedValue = override?.tracks?.firstOrNull() ?: 0
        }
    }

    fun getMappedTrackInfo(): MappingTrackSelector.MappedTrackInfo? = mappedTrackInfo

    fun hasSelectableTracks(): Boolean = !isDisabled && choices.isNotEmpty()

    fun getSelectedTrackIndex(): Int = selectedValue

    /** Shows the choices as radio buttons in [container]; checking one makes it the selection. */
    fun bindView(container: LinearLayout) {
        container.removeAllViews()
        val group = RadioGroup(container.context)
        for ((value, label) in choices) {
            val button = RadioButton(container.context).apply {
                id = android.view.View.generateViewId()
                text = label
                isChecked = value == selectedValue
                setOnCheckedChangeListener { _, checked -> if (checked) selectedValue = value }
            }
            group.addView(button)
        }
        container.addView(group)
    }
}
