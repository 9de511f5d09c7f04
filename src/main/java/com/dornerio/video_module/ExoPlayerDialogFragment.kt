/*
 * Hosts the ExoPlayerFragment as a child inside a full-window dialog. onCreateView builds a bare
 * FrameLayout whose id is kept across recreation. onViewCreated adds the child only on first
 * creation, and onStart stretches the dialog window to match its parent in both directions.
 */
package com.dornerio.video_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * Plays a video full screen in a dialog: an [ExoPlayerFragment] built from the same arguments
 * (the player settings under "video_player_bundle_new") fills the dialog.
 */
class ExoPlayerDialogFragment : DialogFragment() {

    companion object {
        private const val PLAYER_TAG = "exo_player_dialog_player"
        private const val CONTAINER_ID_KEY = "exo_player_dialog_container_id"

        /**
         * The bundle is handed unchanged to ExoPlayerFragment.newInstance in onViewCreated.
         */
        fun newInstance(bundle: Bundle): ExoPlayerDialogFragment =
            ExoPlayerDialogFragment().apply {
                arguments = bundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply {
        // The restored child fragment is reattached to a container with its old id, so that id is
        // reused from saved state. getInt returns 0 for a missing key, and takeIf turns 0 into
        // null, so a first start falls through to generateViewId.
        id = savedInstanceState?.getInt(CONTAINER_ID_KEY)?.takeIf { it != 0 } ?: View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the fragment manager restores the player itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, ExoPlayerFragment.newInstance(requireArguments()), PLAYER_TAG)
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only while a view exists. Otherwise the key is absent and the next onCreateView
        // generates a fresh id.
        view?.let { outState.putInt(CONTAINER_ID_KEY, it.id) }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist. Setting MATCH_PARENT here makes the dialog
        // fill the screen instead of keeping its default size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
