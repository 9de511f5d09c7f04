/*
 * Adds fragments through commitNow and silently drops the IllegalStateException the transaction
 * can throw.
 */
package com.dornerio.tbapp.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitNow()
        } catch (e: IllegalStateException) {
        }
    }
}
