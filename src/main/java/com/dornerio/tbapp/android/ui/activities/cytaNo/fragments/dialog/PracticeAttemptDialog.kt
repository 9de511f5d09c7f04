package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.R

/**
 * The practice attempt summary: accuracy and speed reached (with their stages) beside the
 * targets, from the arguments [getInstance] is given. The default instance has no summary and
 * shows nothing but the title.
 */
class PracticeAttemptDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val message = if (args == null || !args.containsKey(ACCURACY_KEY)) null else buildString {
            append(getString(R.string.accuracy)).append(": ")
                .append(args.getFloat(ACCURACY_KEY)).append("% (")
                .append(args.getFloat(TARGET_ACCURACY_KEY)).append("%)")
            append("\n")
            append(getString(R.string.speed)).append(": ")
                .append(args.getFloat(SPEED_KEY)).append(" Sec/Q (")
                .append(args.getFloat(TARGET_SPEED_KEY)).append(" Sec/Q)")
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.practice_attempt_summary)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.create()
    }

    companion object {
        private const val TAG = "PracticeAttemptDialog"
        private const val ACCURACY_KEY = "accuracy"
        private const val ACCURACY_STAGE_KEY = "accuracy_stage"
        private const val SPEED_KEY = "speed"
        private const val SPEED_STAGE_KEY = "speed_stage"
        private const val TARGET_ACCURACY_KEY = "target_accuracy"
        private const val TARGET_SPEED_KEY = "target_speed"

        fun getAccuracyBundleKey() = ACCURACY_KEY
        fun getAccuracyStageBundleKey() = ACCURACY_STAGE_KEY
        fun getSpeedBundleKey() = SPEED_KEY
        fun getSpeedStageBundleKey() = SPEED_STAGE_KEY
        fun getTargetAccuracyBundleKey() = TARGET_ACCURACY_KEY
        fun getTargetSpeedBundleKey() = TARGET_SPEED_KEY

        /** Makes the dialog over the summary [bundle] and shows it. */
        fun getInstance(bundle: Bundle, fragmentManager: FragmentManager): PracticeAttemptDialog =
            PracticeAttemptDialog().apply {
                arguments = bundle
                show(fragmentManager, TAG)
            }

        /** A dialog without a summary (the summary request failed or is still loading). */
        fun getDefaultInstance(): PracticeAttemptDialog = PracticeAttemptDialog()
    }
}
