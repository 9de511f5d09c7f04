package com.dornerio.tbapp.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k

open class BaseDialogFragment : DialogFragment() {

    /**
     * An IllegalStateException from the transaction is swallowed, so the dialog is simply not
     * shown instead of crashing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.k()
        } catch (e: IllegalStateException) {
        }
    }
}
