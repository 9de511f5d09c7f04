/*
 * Fills one assignment card in a RecyclerView from an AssignmentModuleViewType and sends taps on
 * the card to the listener's onModuleClicked. Bind first sets the name and the major/minor label.
 * It then picks exactly one status layout: for "incomplete" items this comes from the active,
 * deadline and expired flags, and for any other status from marks, then the submission strings.
 * Last it adjusts the card for the daily plan and next activity pages. The only state kept between
 * binds is the pending-row background captured at construction, which each bind restores so a
 * recycled holder starts from the default look.
 */
package com.dornerio.tbapp.base_course

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import coursedatabinding.AssignmentItemBinding
import app.weltario.listener.WeltaRioListener
import app.goal.state.AppPrefs

class AssignmentViewHolder(private val binding: AssignmentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind has changed the row, so this is the layout's own
     * background and the restore in bind can undo the grey highlight.
     */
    private val defaultPendingAssignBackground = binding.llPendingAssign.background

    /**
     * A card whose item has no bundle ignores taps; the view argument is not used.
     */
    private fun onCardClicked(assignmentModuleViewType: AssignmentModuleViewType, clickListener: WeltaRioListener, view: View) {
        if (assignmentModuleViewType.selvoLiaModuleBundle != null) {
            clickListener.onModuleClicked(assignmentModuleViewType.selvoLiaModuleBundle!!)
        }
    }

    fun bind(clickListener: WeltaRioListener, assignmentModuleViewType: AssignmentModuleViewType) {
        binding.tvContentName.text = assignmentModuleViewType.name

        binding.tvContentType.text = if (assignmentModuleViewType.isMajor) itemView.context.getString(R.string.major_assignment) else itemView.context.getString(R.string.minor_assignment)

        // In this branch exactly one of the four cases runs for any mix of the flags: isExpired
        // wins, then deadline (overdue), then isActive picks the deadline or the availability
        // date.
        if (assignmentModuleViewType.status == "incomplete") {
            binding.ivSubmittedImg.visibility = View.GONE

            if (!assignmentModuleViewType.isActive && !assignmentModuleViewType.deadline && !assignmentModuleViewType.isExpired) {
                binding.tvAssignmentStatus.visibility = View.GONE
                binding.tvMarks.visibility = View.GONE
                binding.tvDuration.visibility = View.VISIBLE
                // If the bundle is null, the string template appends the text "null" after the
                // label.
                binding.tvDuration.text = itemView.context.getString(R.string.available_from) + " " + assignmentModuleViewType.selvoLiaModuleBundle?.date
            } else if (assignmentModuleViewType.isActive && !assignmentModuleViewType.deadline && !assignmentModuleViewType.isExpired) {

                binding.tvAssignmentStatus.visibility = View.GONE
                binding.tvMarks.visibility = View.GONE
                binding.tvDuration.visibility = View.VISIBLE

                binding.tvDuration.text = itemView.context.getString(R.string.deadline) + " " + assignmentModuleViewType.selvoLiaModuleBundle?.deadLineDate
            } else if (assignmentModuleViewType.deadline && !assignmentModuleViewType.isExpired) {
                binding.tvAssignmentStatus.visibility = View.VISIBLE
                binding.tvMarks.visibility = View.GONE
                binding.tvDuration.visibility = View.VISIBLE

                binding.tvDuration.text = itemView.context.getString(R.string.deadline) + " " + assignmentModuleViewType.selvoLiaModuleBundle?.deadLineDate
                binding.tvAssignmentStatus.setTextColor(Color.parseColor("#F04354"))
                binding.tvAssignmentStatus.text = itemView.context.getString(R.string.overdue)
            } else if (assignmentModuleViewType.isExpired) {
                binding.tvAssignmentStatus.visibility = View.GONE
                binding.tvMarks.visibility = View.VISIBLE
                binding.tvDuration.visibility = View.GONE

                binding.tvMarks.setTextColor(Color.parseColor("#F04354"))
                binding.tvMarks.text = itemView.context.getString(R.string.deadline_missed)
            }

        } else {

            // Every status other than "incomplete" lands here, and a non-null marks takes priority
            // over the status strings. The value is truncated by toInt, so marks 7.8 with
            // totalMarks 10 shows "Marks : 7/10".
            if (assignmentModuleViewType.marks != null) {
                binding.tvDuration.visibility = View.GONE
                binding.tvMarks.visibility = View.VISIBLE
                binding.tvAssignmentStatus.visibility = View.GONE
                if (AppPrefs.getTheme() == 0) {
                    binding.tvMarks.setTextColor(Color.parseColor("#5B5F69"))
                } else {
                    binding.tvMarks.setTextColor(Color.parseColor("#C6CCDA"))
                }
                binding.tvMarks.text = "${itemView.context.getString(R.string.marks)} : ${assignmentModuleViewType.marks!!.toInt()}/${assignmentModuleViewType.totalMarks}"
            } else if (assignmentModuleViewType.status == "complete" && assignmentModuleViewType.assignmentStatus == "onTime") {
                binding.tvDuration.visibility = View.GONE
                binding.tvMarks.visibility = View.VISIBLE
                binding.tvAssignmentStatus.visibility = View.GONE

                binding.tvMarks.setTextColor(Color.parseColor("#12B870"))
                binding.tvMarks.text = itemView.context.getString(R.string.submitted_text)
            } else if (assignmentModuleViewType.assignmentStatus == "late") {
                binding.tvDuration.visibility = View.GONE
                binding.tvMarks.visibility = View.VISIBLE
                binding.tvAssignmentStatus.visibility = View.GONE

                binding.tvMarks.setTextColor(Color.parseColor("#FABE41"))
                binding.tvMarks.text = itemView.context.getString(R.string.late_submitted)
            }
            // Kotlin binds && tighter than ||, so this reads (complete and late) or onTime or
            // marks != 0.0f. A null marks is also unequal to 0.0f, so the tick shows for it.
            if (assignmentModuleViewType.status == "complete" && assignmentModuleViewType.assignmentStatus == "late" || assignmentModuleViewType.assignmentStatus == "onTime" || assignmentModuleViewType.marks != 0.0f) {
                binding.ivSubmittedImg.visibility = View.VISIBLE
                binding.ivSubmittedImg.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.green_tick)
            } else {
                binding.ivSubmittedImg.visibility = View.GONE
            }
        }

        // On the daily plan page the card gets the module background and new layout params with
        // zero margins on all four sides.
        if(assignmentModuleViewType.isOnDailyPlanPage){
            binding.root.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

            params.setMargins(ToolbarUtils.dp2px(0), ToolbarUtils.dp2px(0), ToolbarUtils.dp2px(0), ToolbarUtils.dp2px(0))
            binding.root.layoutParams = params
        }

        // A recycled holder may still show the grey of a current entity it was bound to before.
        binding.llPendingAssign.background = defaultPendingAssignBackground
        // The current-entity highlight wins over the next-activity padding. setPadding takes raw
        // pixels, so the 16 here is not converted from dp.
        if (assignmentModuleViewType.isCurrentEntity) {
            binding.llPendingAssign.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_user_background_grey)
        } else if (assignmentModuleViewType.isOnNextActivityPage) {
            binding.llPendingAssign.setPadding(0, 16, 0, 16)
        }

        // The listener is replaced on every bind, so a tap always uses the item bound last.
        binding.assignmentCardLayout.setOnClickListener { view -> onCardClicked(assignmentModuleViewType, clickListener, view) }
    }
}
