/*
 * Shows a full-screen dialog that tells the user how many Pro PYPs they can attempt, with a gift
 * box animation and two ways to close it. onCreate sets the dialog style and onCreateView inflates
 * the data-bound layout into binding. onStart stretches the window to fill the screen, and
 * onViewCreated runs the two setup steps that read binding. The attempt count comes from remote
 * config, with a fallback of 10.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.resource_module.R
import databinding.ProPypAccessLimitDialogBinding

class ProPypAccessLimitBottomSheet : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProPypAccessLimitDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect on that
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.mivivo_module.R.layout.pass_pro_pyp_access_limit_dialog,
            container,
            false
        )
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // The dialog window exists by onStart, so the full-screen size can be applied here instead
        // of the size the style gives.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowAndRootTap()
        setupCtaAndAnimation()
    }

    private fun setupWindowAndRootTap() {
        val dialogWindow = dialog?.window
        // When there is no dialog, for example when the fragment is not shown as one, the
        // transparent background and the root tap are both skipped.
        if (dialogWindow == null) return

        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A tap anywhere on the root view closes the dialog, so the transparent area around the
        // content acts as an outside tap.
        binding.root.setDebouncedClickListener {
            dialog?.dismiss()
        }
    }

    private fun setupCtaAndAnimation() {
        binding.giftBoxLottie.setAnimation(R.raw.gift_box_open_lottie)
        binding.giftBoxLottie.playAnimation()

        // A null config value falls back to 10. For example, a value of 5 produces "Attempt 5 Pro
        // PYPs For ".
        val passes = RemoteConfigManager.getInstance().talneVikPypAccessLimit() ?: 10L

        binding.txtAccessLimit.text = "Attempt $passes Pro PYPs For "
        // The CTA button only dismisses the dialog, just like a tap on the root.
        binding.ctaMb.setDebouncedClickListener {
            dialog?.dismiss()
        }
    }

    companion object
}
