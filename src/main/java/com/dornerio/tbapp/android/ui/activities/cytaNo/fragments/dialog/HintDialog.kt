package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.R

/**
 * A practice question's hint (the HTML the question page sends, under the "hint" argument) in a
 * web view, with an OK button.
 */
class HintDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hint = arguments?.getString(HINT_KEY).orEmpty()
        val webView = WebView(requireContext()).apply {
            setBackgroundColor(0)
            loadDataWithBaseURL(null, hint, "text/html", "utf-8", null)
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.hint)
        builder.setView(webView)
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.create()
    }

    companion object {
        private const val TAG = "HintDialog"
        private const val HINT_KEY = "hint"

        /** Makes the dialog over [bundle] (its "hint" text) and shows it. */
        fun show(bundle: Bundle, fragmentManager: FragmentManager): HintDialog =
            HintDialog().apply {
                arguments = bundle
                show(fragmentManager, TAG)
            }
    }
}
