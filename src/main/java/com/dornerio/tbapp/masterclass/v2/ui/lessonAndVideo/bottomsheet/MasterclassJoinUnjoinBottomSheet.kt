/*
 * Shows a full-screen dialog whose Compose content is either a joined-series redirect sheet or an
 * unjoin confirmation sheet, chosen by the is_joining argument. create stores the title, id and
 * flag in arguments and sets the callback on the instance. onCreateView reads them back and builds
 * the ComposeView, and onStart stretches the window. A tap on the surrounding area or on any
 * dismiss action closes the dialog. Confirming unjoin passes the series id to the callback first.
 */
package com.dornerio.tbapp.masterclass.v2.ui.lessonAndVideo.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.listeners.StringCallback
import masterclass.series.bottomsheet.MasterclassSeriesJoinedRedirectBottomSheet
import masterclass.series.bottomsheet.MasterclassSeriesUnjoinedConfirmBottomSheet
import theme.appTheme

class MasterclassJoinUnjoinBottomSheet : DialogFragment() {

    companion object Launcher {
        fun create(
            seriesTitle: String,
            seriesID: String,
            isJoining: Boolean,
            unjoinClickListener: StringCallback
        ): MasterclassJoinUnjoinBottomSheet {
            return MasterclassJoinUnjoinBottomSheet().also {
                it.arguments = Bundle().apply {
                    putString("series_title", seriesTitle)
                    putString("series_id", seriesID)
                    putBoolean("is_joining", isJoining)
                }
                // The callback lives only in memory, not in arguments, so an instance recreated by
                // the framework starts with null here and the unjoin call is skipped.
                it.unjoinClickListener = unjoinClickListener
            }
        }
    }

    /**
     * Set in onCreateView; every dismiss lambda in SheetContent goes through it, so they work only
     * after that has run.
     */
    private lateinit var dialogFragment: Dialog

    private var seriesTitle: String = ""
    private var seriesId: String = ""
    /**
     * When arguments are missing, this default shows the joined redirect sheet.
     */
    private var isJoining: Boolean = true

    private var unjoinClickListener: StringCallback? = null

    /**
     * Missing keys fall back to the same defaults the fields start with.
     */
    private fun readArguments() {
        arguments?.let {
            seriesTitle = it.getString("series_title", "")
            seriesId = it.getString("series_id", "")
            isJoining = it.getBoolean("is_joining", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Throws if this fragment has no dialog, as when it is added as a plain fragment instead
        // of shown.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFragment = getDialog() as Dialog

        readArguments()

        // Returns null when the fragment is not attached to a context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    appTheme {
                        SheetContent()
                    }
                }
            }
        }
    }

    @Composable
    private fun SheetContent() {

        // The column fills the whole window, so any tap that the sheet inside does not consume
        // dismisses the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable { dialogFragment.dismiss() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if(isJoining) {
                MasterclassSeriesJoinedRedirectBottomSheet ( seriesTitle,
                    { dialogFragment.dismiss() },
                    { dialogFragment.dismiss() })
            } else {
                // The first two actions only dismiss; the third reports the series id and then
                // dismisses.
                MasterclassSeriesUnjoinedConfirmBottomSheet ( seriesTitle,
                    { dialogFragment.dismiss() },
                    { dialogFragment.dismiss() },
                    {
                        unjoinClickListener?.onResult(seriesId)
                        dialogFragment.dismiss()
                    })
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, which shows the dialog. Together with the transparent
        // background, this lets the full-height column cover the screen and catch outside taps.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

}
