/*
 * Shows an anchored popup menu with report, block-user and delete entries for a doubt, answer or
 * comment described by a LorbeFenBundle. Each show inflates the layout, builds a new PopupWindow
 * placed relative to the anchor, then picks the item id from the bundle type and wires the menu
 * rows. Every row opens its dialog on the given FragmentManager and then dismisses the window
 * stored in popupWindow, so show must have run before any row can be clicked.
 */
package app.doubts.item

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.base_doubt.blockuser.BlockDoubtUserFragment
import com.dornerio.tbapp.base_doubt.lorbeFen.LorbeFenFragment
import com.dornerio.tbapp.base_doubt.ui.ReportDoubtDialogFragment
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import kotlin.math.roundToInt

/**
 * Popup with report, block-user and delete actions for a doubt item.
 */
class DoubtActionPopup(
    private val bundle: LorbeFenBundle,
    private val fragmentManager: FragmentManager
) {
    /**
     * Assigned in positionPopup on every show, so the click handlers dismiss whichever window was
     * created last.
     */
    private lateinit var popupWindow: PopupWindow

    /**
     * Shows the popup for `view` and shows it again whenever `view` is clicked.
     */
    fun show(view: View) {
        // The popup opens at once, and the new listener replaces any earlier click listener on the
        // anchor so later taps build the popup again.
        showPopup(view)
        view.setOnClickListener { onAnchorClick(view) }
    }

    // Binds the menu item click listeners and visibility
    private fun bindMenuItems(
        view: View,
        itemId: String?,
        canBeDeleted: Boolean,
        canBeReported: Boolean
    ) {
        val reportLayout = view.findViewById<ConstraintLayout>(R.id.report_layout)
        val blockUserLayout = view.findViewById<ConstraintLayout>(R.id.block_user_layout)
        val reportGroup = view.findViewById<Group>(R.id.report_group)

        if (canBeReported) {
            reportGroup.setVisibility(View.VISIBLE)
        } else {
            reportGroup.setVisibility(View.GONE)
        }

        // Listeners are attached only to rows found in the inflated layout; a row that is not
        // found is skipped.
        if (reportLayout != null) {
            reportLayout.setOnClickListener { onReportClick(itemId, it) }
        }

        if (blockUserLayout != null) {
            blockUserLayout.setOnClickListener { onBlockClick(itemId, it) }
        }

        val deleteLayout = view.findViewById<ConstraintLayout>(R.id.delete_layout)
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener { onDeleteClick(it) }
        }

        if (canBeDeleted) {
            deleteLayout.setVisibility(View.VISIBLE)
        } else {
            deleteLayout.setVisibility(View.GONE)
        }
    }

    private fun inflatePopupView(view: View): View {
        val inflater = view.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent; the PopupWindow created in positionPopup gives it its
        // WRAP_CONTENT size.
        return inflater.inflate(R.layout.doubt_action_popup, null)
    }

    private fun showPopup(view: View) {
        val popUpView = inflatePopupView(view)
        positionPopup(popUpView, view)
        bindDoubtActions(popUpView)
    }

    private fun positionPopup(content: View, anchor: View) {
        // Passing true makes the window focusable, so it takes focus and a tap outside it
        // dismisses it.
        popupWindow = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setAnimationStyle(com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition)
        }
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]
        // The popup is placed left of and below the anchor's position in its window: for an anchor
        // at (500, 300) whose width converts to 40, it goes to (500 - 40 - 120, 300 + 70) = (340,
        // 370).
        popupWindow.showAtLocation(
            content,
            Gravity.NO_GRAVITY,
            (x.toFloat() - ToolbarUtils.getDimension(anchor.context, anchor.width) - 120).roundToInt(),
            y + 70
        )
        popupWindow.showAsDropDown(content)
    }

    // Picks the id matching the bundle type and binds the menu items
    private fun bindDoubtActions(view: View) {
        // A type of doubt uses doubtId, answers uses answerId, and any other value falls back to
        // commentId; the chosen id may still be null.
        val id: String? = when (bundle.type) {
            "doubt" -> bundle.doubtId
            "answers" -> bundle.answerId
            else -> bundle.commentId
        }
        bindMenuItems(view, id, bundle.canBeDeleted, bundle.canBeReported)
    }

    private fun onAnchorClick(view: View) {
        showPopup(view)
    }

    /**
     * Shows ReportDoubtDialogFragment and dismisses the popup.
     */
    private fun onReportClick(itemId: String?, view: View) {
        // With a null id no dialog opens, but the popup is still dismissed.
        if (itemId != null) {
            ReportDoubtDialogFragment.create(itemId, bundle).show(fragmentManager, "ReportDialog")
        }
        popupWindow.dismiss()
    }

    /**
     * Shows BlockDoubtUserFragment and dismisses the popup.
     */
    private fun onBlockClick(itemId: String?, view: View) {
        if (itemId != null) {
            BlockDoubtUserFragment.newInstance(itemId, bundle).show(fragmentManager, "UserBlockDialog")
        }
        popupWindow.dismiss()
    }

    /**
     * Shows LorbeFenFragment and dismisses the popup.
     */
    private fun onDeleteClick(view: View) {
        // Delete needs no item id; the whole bundle is handed to the dialog.
        LorbeFenFragment.newInstance(bundle).show(fragmentManager, "DelDialog")
        popupWindow.dismiss()
    }
}
