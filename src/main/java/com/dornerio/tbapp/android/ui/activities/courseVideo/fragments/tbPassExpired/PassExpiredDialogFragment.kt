/*
 * Shows a full-screen dialog with a transparent window background and one button. The button opens
 * the pass bottom sheet with a fixed bundle. The sheet is shown on the fragment manager that hosts
 * this dialog.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.tbPassExpired

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import databinding.PassExpiredDialogFragmentBinding

class PassExpiredDialogFragment : DialogFragment() {
    private lateinit var binding: PassExpiredDialogFragmentBinding

    companion object {

        private const val TAG = "PassExpiredDialogFragment"

        /**
         * Every click builds the same bundle and a new bottom sheet, so repeated clicks can open
         * more than one sheet.
         */
        private fun openPassBottomSheet(fragment: PassExpiredDialogFragment, view: View) {
            val bundle = TBPassBottomSheetBundle(
                "courseVideoPassExpired",
                "",
                false,
                "testPass",
                "",
                "",
            )
            val args = Bundle()
            args.putParcelable(TBPassBottomSheet.KEY_BUNDLE, bundle)
            val bottomSheetFragment: DialogFragment? = TBPassBottomSheet.newInstance(args)
            // fragmentManager is null when this fragment is not attached, and then nothing is
            // shown.
            fragment.fragmentManager?.let { bottomSheetFragment?.show(it, "TBPassBottomSheet") }
        }
    }

    private fun setupClickListener() {
        binding.ixmeVexButton.setOnClickListener {
            openPassBottomSheet(this@PassExpiredDialogFragment, it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.pass_expired_dialog_fragment,
            container, false
        )
        // A transparent window background means only the layout's own drawing is visible around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            // This runs after super.onStart, once the dialog window exists, so the match-parent
            // size replaces the window's default dialog size.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
    }

}
