package com.dornerio.tbapp.allPayments.fragment.talneVik

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.resource_module.R

/**
 * Shown by the payments screen after a pass pro purchase, in place of closing at once: thanks the
 * student and offers to rate the app on the Play Store. Closing it, either way, finishes the
 * payments screen (which has already set its result).
 */
class TalneVikPurchasedDialog : DialogFragment() {

    companion object {
        private const val TAG = "TalneVikPurchasedDialog"

        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                TalneVikPurchasedDialog().show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.thank_you_for_your_purchase)
            .setMessage(R.string.talnevik_purchased_message)
            .setPositiveButton(R.string.rate_us) { _, _ -> openPlayStore() }
            .setNegativeButton(R.string.maybe_later, null)
            .create()

    private fun openPlayStore() {
        val context = context ?: return
        val packageName = context.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
