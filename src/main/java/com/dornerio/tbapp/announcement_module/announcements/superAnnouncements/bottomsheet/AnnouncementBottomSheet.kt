/*
 * Shows one announcement's rich-text message in a bottom sheet dialog that is stretched to fill
 * the screen. The companion's show() packs the AnnouncementItem into the fragment arguments under
 * "announcement". Once the view exists, init reads the item back and renders its msg into
 * announcementTv, or dismisses the sheet when there is no message. binding is set in onCreateView,
 * so it must be inflated before onViewCreated calls init.
 */
package com.dornerio.tbapp.announcement_module.announcements.superAnnouncements.bottomsheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.shared.setRichTextWithImages
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.resource_module.R
import databinding.AnnouncementBottomSheetBinding

class AnnouncementBottomSheet : BottomSheetDialogFragment() {

    private var announcement: AnnouncementItem? = null
    lateinit var binding: AnnouncementBottomSheetBinding

    /**
     * Callers go through show() rather than building the sheet themselves, so the item always
     * travels in the arguments, which the FragmentManager restores when the fragment is recreated.
     */
    companion object launcher {
        fun show(
            fragmentManager: FragmentManager,
            announcement: AnnouncementItem,
        ) {
            val args = Bundle()
            args.putParcelable("announcement", announcement)

            val d = AnnouncementBottomSheet()
            d.arguments = args
            d.show(fragmentManager, "AnnouncementBottomSheet")
        }
    }

    private fun configureDialogWindow() {
        // This only acts when a dialog and its window already exist, and requestFeature has to be
        // called before the window's content is set.
        if ((dialog != null) && (dialog?.window != null)) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun loadAnnouncementArgument() {
        if (arguments != null && requireArguments().containsKey("announcement")) {
            arguments?.let {
                // The typed getParcelable overload exists from API 33, and older releases use the
                // untyped call.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    announcement = it.getParcelable("announcement", AnnouncementItem::class.java)
                } else {
                    announcement = it.getParcelable("announcement")
                }
            }
        }
    }

    private fun showAnnouncementMessage() {
        // A null announcement and a null msg both take the else branch, so a sheet opened without
        // a message closes itself. The state-loss-tolerant dismissal avoids an exception if state
        // was already saved.
        if (announcement?.msg != null) {
            context?.let { it2 ->
                binding.announcementTv.setRichTextWithImages(context = it2, description = announcement?.msg!!)
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun init() {
        loadAnnouncementArgument()
        showAnnouncementMessage()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureDialogWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.announcement_module.R.layout.announcement_bottom_sheet,
            container,
            false,
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Setting the layout in onStart, after the dialog is shown, makes the window match the
        // parent in both width and height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
