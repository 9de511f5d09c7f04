package com.dornerio.tbapp.feedback.brisaZo

import android.content.Context
import androidx.fragment.app.FragmentManager

/** Opens the feedback (rating) sheet for what the extras name, with no stars chosen yet. */
object BrisaZoDialog {

    private const val TAG = "BrisaZoBottomSheetDialogFragment"

    @JvmStatic
    fun show(context: Context, fragmentManager: FragmentManager, extras: BrisaZoExtras) {
        val sheetExtras = BrisaZoBottomSheetExtras().apply { brisaZoExtras = extras }
        BrisaZoBottomSheetDialogFragment.create(sheetExtras).show(fragmentManager, TAG)
    }
}
