/*
 * Fills one RecyclerView row for a class item from an UnpurchasedModuleItemViewType: create
 * inflates the layout, and bind sets the title, instructor, subject, date and time, and the
 * images. bind then styles the reminder button and badges in either the active or the inactive
 * form. The rescheduled overlay is applied last, so its click listeners and hidden views win over
 * what the state methods set. The only state kept between binds is cardTarget, the last Glide
 * target, which lets each new background load cancel the previous one on a recycled holder.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.select.R
import app.databinding4.VelviRaDemoVideoItemBinding
import java.util.Date
import app.weltario.listener.WeltaRioListener
import app.share.CommonUtils

/**
 * A holder is rebound to different items as the list scrolls, so each bind step must set every
 * view it touches rather than rely on the layout defaults.
 */
class SelectLiveClassViewHolder(val binding: VelviRaDemoVideoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Glide target of the last card background request; setImageAsDrawable clears it first so an
     * older, slower load cannot land on a row that now shows another item.
     */
    private var cardTarget: CustomTarget<Drawable>? = null

    companion object {
        val TODAY_LIVE_CLASSES = R.layout.course_selling_demo_video_item_new
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SelectLiveClassViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<VelviRaDemoVideoItemBinding>(
                inflater,
                TODAY_LIVE_CLASSES,
                parent,
                false
            )
            return SelectLiveClassViewHolder(binding)
        }


    }

    fun bind(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        // Default row click; bindRescheduleView replaces this listener for rescheduled items.
        binding.root.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }
        // Resets what bindRescheduleView changes (booking label shown, reminder dimmed to 0.5), so
        // a recycled holder starts clean.
        binding.tvBooking.visibility = View.INVISIBLE
        binding.flReminder.alpha = 1f
        binding.tvTitleVideo.text = item.moduleTitle
        val instructoName = item.instructoName
        if (instructoName.isNullOrEmpty()) {
            binding.tvAvatarName.visibility = View.GONE
        } else {
            binding.tvAvatarName.visibility = View.VISIBLE
            binding.tvAvatarName.text = instructoName
        }

        // An empty subject is written back onto the item itself, not only onto the label.
        if(item.subjectName.isEmpty()){
            item.subjectName="GENERAL"
        }

        binding.tvSubject.text = item.subjectName
        bindDateAndTime(item)
        bindImages(item)


        if (item.isActive) {
            bindActiveState(item, clickListener)
        } else {
            bindInActiveState(item, clickListener)
        }
        // Must run after the active or inactive binding because it overrides their click listeners
        // and visibility.
        bindRescheduled(item)


    }

    private fun bindRescheduled(item: UnpurchasedModuleItemViewType) {
        // A null rescheduledInfo also differs from "" and so takes this branch too.
        if (item.rescheduledInfo != "") {
            bindRescheduleView(item)
        }
    }

    private fun bindInActiveState(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        // Clearing the reminder listener here means only bindSetReminderState can add one back,
        // and only for a non-rescheduled, unregistered item.
        binding.tvStart.visibility = View.GONE
        binding.llBadge.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE
        binding.flReminder.setOnClickListener(null)
        // When isRegistered is null neither branch runs. The reminder text and icon then
        // keep whatever a previous bind left on this recycled holder.
        item.isRegistered?.let {
            if (it) {
                bindRegisteredState()
            } else {
                bindSetReminderState(item, clickListener)
            }
        }

    }

    /**
     * Styles the reminder button as an invitation to set a reminder; the click is wired only when
     * rescheduledInfo is exactly "", so null or non-empty text leaves the button without this
     * handler.
     */
    private fun bindSetReminderState(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        binding.tvReminder.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.set_reminder)
        binding.flReminder.setBackgroundResource(
            com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_7dp
        )
        binding.tvReminder.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.ivReminder.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_bell_blue_white
            )
        )
        // bindRegisteredState tints this icon, so the filter is removed to show the bell in its
        // own colors on a recycled holder.
        binding.ivReminder.clearColorFilter()
        binding.llBadge.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE
        item.rescheduledInfo?.let {
            if (it == "") {
                // The bundle is flagged and the UI switched to the registered look before the
                // listener is told, so the change shows at once without waiting for a rebind.
                binding.flReminder.setOnClickListener { _ ->
                    item.todayLiveClasspurchasedCourseModuleBundle.isSetReminderClicked = true
                    bindRegisteredState()
                    clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
                }
            }
        }


    }

    /**
     * Registered look: SRC_IN replaces every colored pixel of the icon with the theme's primary
     * text color.
     */
    private fun bindRegisteredState() {
        binding.tvReminder.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.reminder_on)
        binding.tvReminder.setTextColor(
            ThemeUtils.getThemeValue(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
            )
        )
        binding.ivReminder.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_demo_reminder_on
            )
        )
        binding.ivReminder.setColorFilter(
            ThemeUtils.getThemeValue(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
            ),
            PorterDuff.Mode.SRC_IN
        )
        binding.llBadge.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE
        binding.flReminder.setBackgroundResource(
            com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_border_primary_color
        )
    }

    private fun bindActiveState(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        // Enables the row, which the inactive path never changes.
        binding.root.isEnabled = true
        // As in the inactive path, the reminder button only opens the module when rescheduledInfo
        // is exactly "".
        item.rescheduledInfo?.let {
            if (it == "") {
                binding.flReminder.setOnClickListener {
                    clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
                }
            }
        }
        binding.tvReminder.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.flReminder.background =
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.bg_green_7dp
            )
        binding.ivReminder.visibility = View.GONE
        binding.llBadge.visibility = View.VISIBLE
        // Watch-now is the default; it changes to watch-again only when isSeen is true, and a null
        // isSeen leaves tvStart at whatever it was before.
        binding.tvReminder.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_now)
        item.isSeen?.let {
            if (it) {
                binding.tvReminder.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_again)
                binding.tvStart.visibility = View.VISIBLE
            } else {
                binding.tvStart.visibility = View.GONE
            }
        }


        // Setting start margin through a copy of the params and assigning them back makes the
        // layout apply the new margin.
        val layoutParams = binding.tvReminder.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMarginStart(ToolbarUtils.dpToPx(8))
        binding.tvReminder.layoutParams = layoutParams

        checkClassStatus(item)
    }


    /**
     * The server's live flag wins; otherwise the current, start and end times are parsed and
     * compared. For example, start 10:00, end 11:00 and current 10:30 lie inside the window, so
     * the starting-soon badge is shown.
     */
    private fun checkClassStatus(item: UnpurchasedModuleItemViewType) {
        if (item.isLiveCurrently == true) {
            item.rescheduledInfo?.let {
                if (item.rescheduledInfo == "") {
                    setLiveNowUI(item)
                }
            }

        } else if (!item.curTime.isNullOrEmpty() && !item.endTime.isNullOrEmpty()) {
                val curTime = AppUtils.parseServerTime(item.curTime)
                val startTime = AppUtils.parseServerTime(item.startTime)
                val endTime = AppUtils.parseServerTime(item.endTime)
                // Both comparisons are strict, so a current time equal to the start or the end
                // shows no badge.
                if (curTime.after(startTime) && curTime.before(endTime)) {
                    setStartingSoonUI(item)
                }
            }
    }

    /**
     * Reuses the live-now styling and then overrides the text and icon; the call must come first
     * because setLiveNowUI makes the icon visible.
     */
    private fun setStartingSoonUI(item: UnpurchasedModuleItemViewType) {
        setLiveNowUI(item)
        binding.tvLiveNow.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_soon_title)
        binding.ivLiveNow.visibility = View.GONE

    }

    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        binding.tvLiveNow.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
        binding.tvLiveNow.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.ivLiveNow.visibility = View.VISIBLE
        binding.ivLiveNow.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_select_live_course
            )
        )
        binding.llBadgeLive.background = ContextCompat.getDrawable(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag
        )

    }


    /**
     * For a blank URL, clearing Glide on the ImageView stops an earlier request for this recycled
     * view from finishing later and replacing the default avatar.
     */
    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        if (!item.instructorImage.isBlank()) {
            ToolbarUtils.loadImage(
                itemView.context, binding.ivTeacher, item.instructorImage,
                com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor
            )
        } else {
            Glide.with(itemView.context).clear(binding.ivTeacher)
            binding.ivTeacher.setImageResource(
                com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor
            )
        }
        setCardBackground(item)
    }

    /**
     * Replaces the date and time labels with the values from prevDate, split at '|' the same way
     * as bindDateAndTime; a null or empty prevDate leaves the current labels unchanged.
     */
    private fun bindOldTime(item: UnpurchasedModuleItemViewType) {
        val date = item.prevDate
        if (!(date.isNullOrEmpty())) {

            val oldDate = date.substring(0, date.indexOf('|')).trim()
            val oldTime = date.substring(date.indexOf('|') + 1).trim()

            binding.tvDate.text = oldDate
            binding.tvAvailableAt.text = oldTime
        }

    }

    /**
     * Marks the row as rescheduled: the reminder area is dimmed and stripped of badges, and both
     * the row and the reminder show the rescheduled text as a toast instead of opening the module.
     */
    fun bindRescheduleView(item: UnpurchasedModuleItemViewType) {
        bindOldTime(item)
        binding.tvStart.visibility = View.GONE
        binding.llBadge.visibility = View.GONE
        binding.ivReminder.visibility = View.GONE
        binding.flReminder.alpha = 0.5f
        binding.tvBooking.text = item.rescheduledInfo
        binding.tvBooking.visibility = View.VISIBLE

        binding.root.setOnClickListener {
            CommonUtils.showToastShort(itemView.context, item.rescheduledInfo)
        }
        binding.flReminder.setOnClickListener {
            CommonUtils.showToastShort(itemView.context, item.rescheduledInfo)
        }

    }

    // The date field holds the date and the time separated by '|'
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        // Requires a '|' in date. For "a | b", indexOf gives 2, so substring(0, 2) is "a " and
        // substring(3) is " b", which trim to "a" and "b".
        val date = item.date.substring(0, item.date.indexOf('|')).trim()
        val time = item.date.substring(item.date.indexOf('|') + 1).trim()
        binding.tvDate.text = date
        binding.tvAvailableAt.text = time
    }

    /**
     * True only when the current time is strictly after the end; equal times return false.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {

        val currentDate = CommonUtils.parseDate(currentTime)

        val classEndTime: Date = CommonUtils.parseDate(endTime)

        return currentDate.after(classEndTime)

    }


    /**
     * The try only covers exceptions raised while the request is being built; load failures arrive
     * later through onLoadFailed and show the fallback rounded background instead.
     */
    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {

        try {
            setImageAsDrawable(item.bgImage, object : ImageLoader.ImageLoadCallback {
                override fun onLoadFailed() {
                    binding.liveClasses.background = ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                    )


                }

                override fun onResourceReady(drawable: Drawable) {
                    binding.liveClasses.background = drawable
                }
            })
        } catch (e: Exception) {
            CommonUtils.showErrorMessage(itemView.context, "Failed Loading Background Image")
        }


    }

    /**
     * Shows a class duration in place of the date and time, hides the alarm icon and sets the
     * label and row margins to zero.
     */
    private fun setDuration(item: UnpurchasedModuleItemViewType) {
        binding.ivAlarm.visibility = View.GONE
        binding.tvDate.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.class_duration)
        val classStartTime = CommonUtils.parseDate(item.startTime)
        val classEndTime: Date = CommonUtils.parseDate(item.endTime)

        binding.tvAvailableAt.text =
            DateUtils2.formatDuration(classStartTime, classEndTime)
        val lpt = binding.tvDate.layoutParams as ConstraintLayout.LayoutParams
        lpt.setMarginStart(ToolbarUtils.dpToPx(0))
        binding.tvDate.layoutParams = lpt

        val lp = binding.dateTimeLayout.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = ToolbarUtils.dpToPx(0)
        binding.dateTimeLayout.layoutParams = lp

    }

    private fun setImageAsDrawable(
        url: String,
        imageRequestListener: ImageLoader.ImageLoadCallback
    ) {

        var drawable: Drawable? = null
        // Cancels the previous background request for this holder; its onLoadCleared then resets
        // the card to the placeholder.
        Glide.with(itemView.context).clear(cardTarget)
        // The request loads into a target that sets no view, so the callback below is the only way
        // the loaded drawable reaches the card background.
        Glide.with(itemView.context)
            .load(url)
            .apply(
                ImageLoader.getRequestOptions(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                )
            )
            .addListener(object : RequestListener<Drawable> {
                // The callback is posted to the item view's queue rather than run inside Glide's
                // callback; returning false lets Glide still pass the result on to the target.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    drawable = resource
                    resource?.let {
                        itemView.post { imageRequestListener.onResourceReady(it) }
                    }
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failures are also posted, so the fallback background is set in the same
                    // order as a success would be.
                    itemView.post { imageRequestListener.onLoadFailed() }
                    return false
                }
            })
            .into(object : CustomTarget<Drawable>() {
                // Left empty because the listener above has already delivered the drawable.
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                }

                // Runs when this request is cleared, for example by the next bind, and shows
                // Glide's placeholder, which may be null, until the new image arrives.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.liveClasses.background = placeholder
                }
            }).also { cardTarget = it }
    }

}
