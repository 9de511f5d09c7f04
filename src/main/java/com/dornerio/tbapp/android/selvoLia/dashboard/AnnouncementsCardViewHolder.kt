/*
 * Fills one dashboard announcement card and lets the user dismiss it. bind sizes the message view
 * from a character budget and picks a heading and a picture from the announcer. It also makes the
 * close button drop the item through the view model and record its id in AppPrefs.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.resource_module.R

import app.databinding5.AnnouncementsCardBinding

import app.goal.state.AppPrefs

import app.shared.setRichTextWithImages

class AnnouncementsCardViewHolder(
    val context: Context,
    val binding: AnnouncementsCardBinding,
    val maxLength: Int,
    val viewModel: SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {
    val TESTBOOK_LOGO_URL = "https://brand.example/assets/img/brand/logo-small.png"
    fun bind(item: Announcement, maxLength: Int) {
        // Allows roughly 40 characters per line: a maxLength of 100 gives 2 lines, while anything
        // under 40 gives 0 and is raised to 1. The value used is the bind parameter, which shadows
        // the field of the same name.
        val maxLines = if (maxLength / 40 == 0) { 1 } else { maxLength / 40 }
        binding.announcementTv.minLines = maxLines
        binding.announcementTv.maxLines = maxLines
        binding.announcementTv.setRichTextWithImages(context, item.msg)
        binding.teacherNameTv.text = item.announcedBy?.name
        // A null announcer or null role compares unequal, so only a role equal to Coach, ignoring
        // case, yields the coach heading.
        val title =
            if (item.announcedBy?.role.equals("Coach", true)) { "Your Coach" } else { "Announcement" } // "Your Coach" or "Announcement"
        binding.announcementTypeTv.text = title
        // A picture matching the logo URL, compared without case, is skipped, so the
        // default image set here stays; a null picture is skipped too.
        binding.teacherImageIv.setImageResource(R.drawable.ic_tb_logo_rounded_grey_border)
        item.announcedBy?.dp?.let {
            if (!it.equals(TESTBOOK_LOGO_URL, true)) {
                ToolbarUtils.setImageView(
                    context,
                    binding.teacherImageIv,
                    it,
                    R.drawable.ic_tb_logo_rounded_grey_border
                )
            }
        }
        binding.timeTv.text = "${item.timeLeft} Ago"
        binding.closeBtn.visibility = View.VISIBLE
        binding.closeBtn.setOnClickListener {

            // Dismissal first asks the view model to remove the item, then saves its id into the
            // stored set of checked announcements.
            viewModel.removeAnnouncement(item._id, item.isPremiumCourse)
            var checkedAnnouncements = AppPrefs.getCheckedAnnouncements()
            checkedAnnouncements.add(item._id)
            AppPrefs.setCheckedAnnouncements(checkedAnnouncements)
        }
    }
}
