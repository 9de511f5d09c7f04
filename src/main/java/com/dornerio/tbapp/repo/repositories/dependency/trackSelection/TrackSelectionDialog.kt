package com.dornerio.tbapp.repo.repositories.dependency.trackSelection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.repo.R
import app.goal.state.AppPrefs
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

/**
 * A dialog for selecting which tracks to play.
 */
class TrackSelectionDialog : DialogFragment() {

    private val rendererTypes: ArrayList<Int> = ArrayList()
    private var trackParameters: DefaultTrackSelector.Parameters? = null
    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var doNotShowCheckBox: CheckBox? = null
    private val rendererSelections = SparseArray<RendererTrackSelection>()

    /**
     * The fragment is retained so rendererSelections and the listeners set before showing survive
     * activity re-creation, since they are not saved to the bundle.
     */
    init {
        // Retain instance across activity re-creation.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView =
            inflater.inflate(R.layout.track_selection_dialog, container, false)

        val video = dialogView.findViewById<LinearLayout>(R.id.video_controller)
        val audio = dialogView.findViewById<LinearLayout>(R.id.audio_controller)
        doNotShowCheckBox = dialogView.findViewById<CheckBox>(R.id.do_not_show_cb)
        // The checkbox starts checked, so pressing OK saves the chosen track as the default unless
        // the user unticks it.
        doNotShowCheckBox?.isChecked = true

        dialogView.findViewById<LinearLayout>(R.id.checked_layout).setOnClickListener {
            doNotShowCheckBox?.let { checkBox ->
                checkBox.isChecked = !checkBox.isChecked
            }
        }


        val cancelButton = dialogView.findViewById<TextView>(R.id.track_selection_dialog_cancel_button)
        val okButton = dialogView.findViewById<TextView>(R.id.track_selection_dialog_ok_button)

        // Renderers 0 and 1 are bound when they have been set up; a missing entry leaves its
        // controller unbound.
        val videoRenderer = rendererSelections.get(0)
        videoRenderer?.bindView(video)

        val audioRenderer = rendererSelections.get(1)
        audioRenderer?.bindView(audio)


        cancelButton.setOnClickListener { v ->
            dismiss()
        }

        okButton.setOnClickListener { v ->
            if (doNotShowCheckBox?.isChecked == true && rendererSelections.get(0) != null) {
                // Saves the resolution level picked for renderer 0 (its choices are levels, not
                // tracks), which getDefaultVideoOverrides later reads back as a resolution key.
                AppPrefs.setVideoDownloadResolutionKey(getSelectedTrackIndex(0))
            }
            // Requires the click listener from createInstance; -1 is the value of
            // DialogInterface.BUTTON_POSITIVE.
            positiveClickListener!!.onClick(dialog, -1)
            dismiss()
        }


        return dialogView;
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Requires the dismiss listener from createInstance; a dialog built any other way throws
        // here.
        dismissListener!!.onDismiss(dialog)
    }

    private fun setupTrackSelections(videoDuration: Double,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        initialParameters: DefaultTrackSelector.Parameters,
        allowAdaptiveSelections: Boolean,
        allowMultipleOverrides: Boolean,
        onClickListener: DialogInterface.OnClickListener,
        onDismissListener: DialogInterface.OnDismissListener,
        downloadSizeList: ArrayList<DownloadSize>) {
        this.positiveClickListener = onClickListener
        this.dismissListener = onDismissListener
        trackParameters = initialParameters
        val rendererCount = mappedTrackInfo.rendererCount
        // Only renderers with tracks of type 1, 2 or 3 are stored, so rendererSelections may have
        // gaps and rendererTypes is in the same order as the stored entries.
        for (rendererIndex in 0 until rendererCount) {
            if (hasTracksForRenderer(mappedTrackInfo, rendererIndex)) {
                val rendererType: Int = mappedTrackInfo.getRendererType(rendererIndex)
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                val isDisabled: Boolean = initialParameters.getRendererDisabled(rendererIndex)
                val overrides =
                    initialParameters.getSelectionOverride(rendererIndex, trackGroups)

                val rendererSelection = RendererTrackSelection()
                rendererSelection.setup(
                    mappedTrackInfo,
                    videoDuration,
                    rendererIndex,
                    isDisabled,
                    overrides,
                    allowAdaptiveSelections,
                    allowMultipleOverrides,
                    downloadSizeList
                )
                rendererSelections.put(rendererIndex, rendererSelection)
                rendererTypes.add(rendererType)
            }
        }
    }

    /**
     * Returns whether there are any tracks for the specified renderer.
     *
     * @param rendererIndex The renderer index.
     * @return Whether there are any tracks for the specified renderer.
     */
    fun hasSelectableTracks(rendererIndex: Int): Boolean {
        val rendererSelection = rendererSelections.get(rendererIndex);
        return rendererSelection != null && rendererSelection.hasSelectableTracks()
    }

    /**
     * Returns the default track selection overrides for the specified renderer.
     *
     * @param rendererIndex The renderer index.
     * @return List of [DefaultTrackSelector.SelectionOverride]
     */
    fun getTrackOverrides(rendererIndex: Int): List<DefaultTrackSelector.SelectionOverride> {
        // Renderer 0 gets the saved resolution choice, renderer 1 the first track of the first
        // group, and any other renderer no override.
        return when (rendererIndex) {
            0 -> getDefaultVideoOverrides()
            1 -> getDefaultAudioOverrides()
            else -> ArrayList<DefaultTrackSelector.SelectionOverride>()
        }
    }

    private fun getSelectedTrackIndex(rendererType: Int): Int {
        val rendererSelection = rendererSelections.get(rendererType)

        return rendererSelection.getSelectedTrackIndex()
    }

    ////////////////////////////////////////////
    //
    // local Methods
    //
    ////////////////////////////////////////////

    private fun getDefaultAudioOverrides(): List<DefaultTrackSelector.SelectionOverride> {
        return arrayListOf(DefaultTrackSelector.SelectionOverride(0, 0))
    }

    private fun getDefaultVideoOverrides(): List<DefaultTrackSelector.SelectionOverride> {
        val selectedResolution = AppPrefs.getVideoDownloadResolutionKey()
        // A saved key outside 0 to 2, or a level no track matches, falls back to track 0.
        val selectedTrackIndex = selectTrackForResolution(selectedResolution.toInt()).coerceAtLeast(0)
        return arrayListOf(
            DefaultTrackSelector.SelectionOverride(
                0,
                selectedTrackIndex
            )
        )
    }


    private fun selectTrackForResolution(preferredResolution: Int): Int {
        return when (preferredResolution) {
            0 -> selectLowResVideoTrack(preferredResolution)
            1 -> selectSdVideoTrack(preferredResolution)
            2 -> selectHdVideoTrack(preferredResolution)
            else -> 0
        }
    }

    /**
     * Picks the tallest track of 720 or more; if none exist it tries the SD range, then the low
     * range, then track 0.
     */
    private fun selectHdVideoTrack(preferredResolution: Int): Int {
        /*
        This function is used to select tracks ahead of SD Video track selection as fallback
        mechanism
     */
        var selectedTrackIndex = -1

        // All selectors read only the first track group of renderer 0.
        val videoGroups = rendererSelections.get(0).getMappedTrackInfo()?.getTrackGroups(0)
        val videoTracks = videoGroups?.get(0)

        videoTracks?.let { trackGroup ->
            val trackCount = trackGroup.length
            var maxHeight = 0

            for (i in 0 until trackCount) {
                val format = trackGroup.getFormat(i)
                val height = format.height

                // Height must be at least 720; among qualifying tracks the tallest wins, and ties
                // keep the first one found.
                if (height >= 720) {
                    if (height > maxHeight) {
                        maxHeight = height
                        selectedTrackIndex = i
                    }
                }
            }
        }
        /*
        Select 1st SD
        Select 1st LR
       */
        if (selectedTrackIndex == -1) {
            selectedTrackIndex = selectSdVideoTrack(preferredResolution)
            if(selectedTrackIndex == -1){
                selectedTrackIndex = selectLowResVideoTrack(preferredResolution)
            }
        }


        return if (selectedTrackIndex != -1) selectedTrackIndex else 0

    }

    /**
     * Picks the tallest track from 361 to 719 and falls back to the low range; the result may
     * still be -1.
     */
    private fun selectSdVideoTrack(preferredResolution: Int): Int {
        val videoGroups = rendererSelections.get(0).getMappedTrackInfo()?.getTrackGroups(0)
        val videoTracks = videoGroups?.get(0)
        var selectedTrackIndex = -1

        videoTracks?.let { trackGroup ->
            val trackCount = trackGroup.length
            var maxHeight = 0

            for (i in 0 until trackCount) {
                val format = trackGroup.getFormat(i)

                val height = format.height


                // 361..719 sits between the low range (up to 360) and HD (720 and up), so each
                // height falls in exactly one range.
                if (height in 361..719) {
                    if (height > maxHeight) {
                        maxHeight = height
                        selectedTrackIndex = i
                    }
                }
            }
        }

        // try with lower resolution
        selectedTrackIndex =
            if (selectedTrackIndex != -1) selectedTrackIndex else selectLowResVideoTrack(
                preferredResolution
            )
        return selectedTrackIndex

    }

    /**
     * Searches only when preferredResolution is 0 to 2; otherwise it returns -1, so fallbacks from
     * SD or HD also find a low track here.
     */
    private fun selectLowResVideoTrack(preferredResolution: Int): Int {
        var selectedTrackIndex = -1
        val videoGroups = rendererSelections.get(0).getMappedTrackInfo()?.getTrackGroups(0)
        val videoTracks = videoGroups?.get(0)

        videoTracks?.let { trackGroup ->
            val trackCount = trackGroup.length
            var maxHeight = 0

            for (i in 0 until trackCount) {
                val format = trackGroup.getFormat(i)

                val height = format.height

                if (preferredResolution in 0..2) {
                    if (height <= 360) {
                        // Starting maxHeight at 0 means tracks of height 0 or less are never
                        // chosen.
                        if (height > maxHeight) {
                            maxHeight = height
                            selectedTrackIndex = i
                        }
                    }
                }


            }
        }
        return selectedTrackIndex
    }

    companion object {
        /**
         * Returns whether the renderer has tracks of a type shown in this dialog.
         */
        private fun hasTracksForRenderer(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, rendererIndex: Int): Boolean {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            // A renderer with no track groups is left out of the dialog.
            if (trackGroups.length == 0) {
                return false
            }
            val trackType = mappedTrackInfo.getRendererType(rendererIndex)
            return isPlayableRendererType(trackType)
        }

        private fun isPlayableRendererType(rendererType: Int): Boolean {
            return if (rendererType == 1 || rendererType == 2 || rendererType == 3) {
                true
            } else {
                false
            }
        }

        /**
         * Creates a dialog for a given [DefaultTrackSelector].
         *
         * @param mappedTrackInfo                 The currently available tracks.
         * @param initialParameters               The default selection override parameters.
         * @param allowAdaptiveSelections         Whether adaptive selections are allowed.
         * @param allowMultipleOverrides          Whether tracks from multiple track groups can be selected.
         * @param onClickListener                 Called when the user clicks on the positive button.
         * @param onDismissListener               Called when the dialog is dismissed.
         * @param downloadSizeList                The download sizes passed on to the renderer selections.
         */
        fun createInstance(
            videoDuration: Double,mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
            initialParameters: DefaultTrackSelector,
            allowAdaptiveSelections: Boolean,
            allowMultipleOverrides: Boolean,
            onClickListener: DialogInterface.OnClickListener,
            onDismissListener: DialogInterface.OnDismissListener,
            downloadSizeList: ArrayList<DownloadSize>
        ): TrackSelectionDialog {
            val dialog = TrackSelectionDialog()
            // The tracks are set up here, before the dialog is shown, because onCreateView reads
            // the stored renderer selections.
            dialog.setupTrackSelections(videoDuration, mappedTrackInfo,
                initialParameters.parameters, allowAdaptiveSelections, allowMultipleOverrides,
                onClickListener, onDismissListener,
                downloadSizeList)
            return dialog
        }

    }


}
