/*
 * Fills one live-lesson card in a RecyclerView from an UnpurchasedModuleItemViewType and picks the
 * look of its call-to-action area. bind first sets the shared text, the date, the images and a
 * default root click that opens the module bundle. It then applies exactly one state: rescheduled
 * when rescheduledInfo is non-empty, otherwise active or inactive by isActive. The inactive state
 * splits again on isRegistered. The card background arrives asynchronously from Glide, and results
 * are posted back to itemView before any view is touched.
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
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R

import com.dornerio.tbapp.base.utils.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding4.LiveClassBaseBinding
import app.weltario.listener.WeltaRioListener
import app.share.CommonUtils

/**
 * Holds the generated binding for the live-class layout; every bind step writes through it, so
 * whatever one bind leaves set stays until a later bind changes it.
 */
class LiveLessonViewHolder(val binding: LiveClassBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The state branch must run last, because bindRescheduleView replaces the root click listener
     * set just above and overwrites the date and time set by bindDateAndTime.
     */
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: WeltaRioListener) {
        binding.liveClassTv.text = itemView.context.getString(R.string.live_lesson)
        binding.classNameTv.text = item.moduleTitle

        // Only null or empty names hide the view; a name made only of spaces is still shown.
        if (item.instructoName == null || item.instructoName?.isEmpty() == true) {
            binding.instructorTv.visibility = View.GONE
        } else {
            binding.instructorTv.visibility = View.VISIBLE
            binding.instructorTv.text = item.instructoName
        }

        // This writes to the item itself, so the "GENERAL" fallback stays on the model for later
        // binds and for any other code holding the item.
        if (item.subjectName.isEmpty()) {
            item.subjectName = "GENERAL"
        }

        binding.subjectTv.text = item.subjectName
        // White is the default CTA colour; bindRegisteredState later switches it to the theme's
        // primary text colour.
        binding.ctaTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.modulesIv.setImageResource(R.drawable.ic_practice_outline)

        bindDateAndTime(item)
        bindImages(item)

        binding.root.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }

        // A non-empty reschedule message outranks isActive, so a rescheduled lesson never shows
        // the watch or reminder states.
        if (item.rescheduledInfo != "") {
            bindRescheduleView(item)
        } else if (item.isActive) {
            bindActiveState(item, clickListener)
        } else {
            bindInActiveState(item, clickListener)
        }
    }

    private fun bindRescheduled(item: UnpurchasedModuleItemViewType) {}

    /**
     * Shows the previous slot from prevDate in place of the scheduled one, hides the tick, play
     * and reminder icons, and dims the reminder area to half opacity. Both the card and the
     * reminder area then only toast the reschedule message instead of opening the module.
     */
    fun bindRescheduleView(item: UnpurchasedModuleItemViewType) {
        bindOldTime(item)
        binding.classCompletedTick.visibility = View.GONE
        binding.playIv.visibility = View.GONE
        binding.registeredIv.visibility = View.GONE

        binding.reminderLl.alpha = 0.5f
        binding.moduleListRescheduleTv.text = item.rescheduledInfo
        binding.moduleListRescheduleTv.visibility = View.VISIBLE

        binding.root.setOnClickListener {
            CommonUtils.showToastShort(itemView.context, item.rescheduledInfo)
        }

        binding.reminderLl.setOnClickListener {
            CommonUtils.showToastShort(itemView.context, item.rescheduledInfo)
        }
    }

    /**
     * Shows the teacher avatar only for a non-blank URL, passing ic_personal_mentor along to
     * ToolbarUtils.loadImage; a blank URL hides the view. The card background is started at the
     * end in either case.
     */
    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        if (!item.instructorImage.isBlank()) {
            binding.ivTeacher.visibility = View.VISIBLE
            ToolbarUtils.loadImage(
                itemView.context, binding.ivTeacher,
                item.instructorImage,
                R.drawable.ic_personal_mentor
            )
        } else {
            binding.ivTeacher.visibility = View.GONE
        }

        setCardBackground(item)
    }

    /**
     * Gives the reminder area its "reminder on" look with theme-coloured text and icon. It is
     * called both while binding and straight from the set-reminder click, so the card changes at
     * once without waiting for a rebind.
     */
    private fun bindRegisteredState() {
        binding.ctaTv.text = itemView.context.getString(R.string.reminder_on)
        binding.reminderLl.setBackgroundResource(R.drawable.bg_white_background_7dp)

        binding.ctaTv.setTextColor(
            ThemeUtils.getThemeValue(
                itemView.context,
                R.attr.color_textPrimary
            )
        )

        binding.registeredIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_demo_reminder_on
            )
        )

        // SRC_IN keeps the icon's shape but paints it entirely in the theme's primary text colour.
        binding.registeredIv.setColorFilter(
            ThemeUtils.getThemeValue(itemView.context, R.attr.color_textPrimary),
            PorterDuff.Mode.SRC_IN
        )

        // The background was already set above; this second setBackgroundResource is the one that
        // remains.
        binding.playIv.visibility = View.GONE
        binding.registeredIv.visibility = View.VISIBLE
        binding.reminderLl.setBackgroundResource(R.drawable.bg_rounded_border_primary_color)
    }

    /**
     * Upcoming lesson: the reminder icon is shown and the play icon and completed tick are hidden.
     * The module count goes into the modules_count string, and the reminder look follows
     * isRegistered.
     */
    private fun bindInActiveState(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        binding.classCompletedTick.visibility = View.GONE
        binding.playIv.visibility = View.GONE
        binding.registeredIv.visibility = View.VISIBLE

        if (item.modulesCount != 0) {
            // The literal "{count}" placeholder is replaced textually; for example, with
            // modulesCount 4 every "{count}" in the resource becomes "4".
            binding.modulesTv.text =
                itemView.context.getString(R.string.modules_count).replace(
                    "{count}",
                    item.modulesCount.toString()
                )
        } else {
            // This branch hides the count views but the other branch never sets them back to
            // visible.
            binding.modulesTv.visibility = View.GONE
            binding.modulesIv.visibility = View.GONE
        }

        if (item.isRegistered) {
            bindRegisteredState()
        } else {
            bindSetReminderState(item, clickListener)
        }
    }

    /**
     * Lesson that can be watched: the reminder area opens the module, module progress is shown,
     * and the CTA reads watch now or watch again. A "live now" tag is added while the end time has
     * not yet passed.
     */
    private fun bindActiveState(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        binding.root.isEnabled = true

        if (item.rescheduledInfo == "") {
            binding.reminderLl.setOnClickListener {
                clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
            }
        }

        if (item.modulesCount != 0) {
            binding.modulesTv.visibility = View.VISIBLE
            binding.modulesIv.visibility = View.VISIBLE

            // Builds progress as completed/total plus the resource text; for example, 3 of 5 gives
            // "3/5 " followed by the modules_completed string.
            binding.modulesTv.text = "" + item.modulesCompleted.toString() + "/" +
                item.modulesCount.toString() + " " + itemView.context.getString(
                R.string.modules_completed
            )

            // The green tick replaces the default icon only when every module is done;
            // ic_practice_outline is set again on each bind.
            if (item.modulesCompleted == item.modulesCount) {
                binding.modulesIv.setImageResource(R.drawable.ic_green_tick)
            }
        } else {
            binding.modulesTv.visibility = View.GONE
            binding.modulesIv.visibility = View.GONE
        }

        binding.reminderLl.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.bg_green_7dp
        )
        binding.ctaTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.registeredIv.visibility = View.GONE
        binding.classCompletedTick.visibility = View.GONE

        binding.playIv.visibility = View.VISIBLE

        binding.ctaTv.text = itemView.context.getString(R.string.watch_now)

        if (item.isSeen) {
            binding.ctaTv.text = itemView.context.getString(R.string.watch_again)
            binding.classCompletedTick.visibility = View.VISIBLE
        } else {
            binding.classCompletedTick.visibility = View.GONE
        }

        // Sets an 8dp start margin on the CTA text; the cast assumes ctaTv sits directly inside a
        // ConstraintLayout.
        val ctaParams = binding.ctaTv.layoutParams as ConstraintLayout.LayoutParams
        ctaParams.marginStart = ToolbarUtils.dpToPx(8)
        binding.ctaTv.layoutParams = ctaParams

        // Both times must be present; otherwise the live tag is simply not applied.
        if (!item.curTime.isNullOrEmpty() && !item.endTime.isNullOrEmpty()) {
            if (!isModuleOver(item.curTime!!, item.endTime!!)) {
                if (item.rescheduledInfo == "") {
                    setLiveNowUI(item)
                }
            }
        }
    }

    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        binding.liveClassTv.text = itemView.context.getString(R.string.live_now)
        binding.liveClassTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.liveClassIconIv.setImageDrawable(
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_select_live_course)
        )
        binding.liveClassTagCl.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.bg_red_solid_tag
        )
    }

    /**
     * Parses both server timestamps with AppUtils.parseServerTime and compares them with after, so
     * it is true only when the current time is strictly later. Equal times, for example both
     * 10:00, count as not over.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val curTimeDate = AppUtils.parseServerTime(currentTime)
        val endTimeDate = AppUtils.parseServerTime(endTime)

        return curTimeDate.after(endTimeDate)
    }

    // The date text holds the date and the time, separated by '|'
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        // A null or empty date leaves both text views as they were. A non-empty value must contain
        // '|', because indexOf would return -1 and substring(0, -1) throws.
        if (!item.date.isNullOrEmpty()) {
            // For example, "Tomorrow | 6 PM" splits into "Tomorrow" and "6 PM" after trimming.
            val date: String = item.date.substring(0, item.date.indexOf('|')).trim()
            val time: String =
                item.date.substring(item.date.indexOf('|') + 1).trim()

            binding.classDateTv.text = date
            binding.classTimeTv.text = time
        }
    }

    /**
     * Applies the same '|' split to prevDate and writes into the same views, overwriting what
     * bindDateAndTime showed.
     */
    private fun bindOldTime(item: UnpurchasedModuleItemViewType) {
        if (!item.prevDate.isNullOrEmpty()) {
            val date: String = item.prevDate.substring(0, item.prevDate.indexOf('|')).trim()
            val time: String =
                item.prevDate.substring(item.prevDate.indexOf('|') + 1).trim()

            binding.classDateTv.text = date
            binding.classTimeTv.text = time
        }
    }

    private fun setDuration(item: UnpurchasedModuleItemViewType) {
        binding.calendarIv.visibility = View.GONE
        binding.classDateTv.text = itemView.context.getString(R.string.class_duration)
        val startDate = AppUtils.parseServerTime(item.startTime)
        val endDate = AppUtils.parseServerTime(item.endTime)
        binding.classTimeTv.text = DateUtils2.formatDuration(startDate, endDate)

        val dateParams = binding.classDateTv.layoutParams as ConstraintLayout.LayoutParams
        dateParams.marginStart = ToolbarUtils.dpToPx(0)
        binding.classDateTv.layoutParams = dateParams

        val timeParams = binding.classTimeCl.layoutParams as ConstraintLayout.LayoutParams
        timeParams.topMargin = ToolbarUtils.dpToPx(0)
        binding.classTimeCl.layoutParams = timeParams
    }

    /**
     * A failed load ends in onLoadFailed, which installs the dark rounded fallback. The catch only
     * covers exceptions thrown while the request is being started, and reports them with a toast.
     */
    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {
        try {
            setImageAsDrawable(
                item.bgImage,
                object : ImageLoader.ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable) {
                        binding.innerDarkCl.background = drawable
                    }

                    override fun onLoadFailed() {
                        binding.innerDarkCl.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_correct_black_rounded_14dp
                            )
                    }
                }
            )
        } catch (e: Exception) {
            ToastUtils.showToast(itemView.context, "Failed Loading Background Image")
        }
    }

    /**
     * Starts a Glide request with a placeholder and no view target, and submit() only launches the
     * load. The listener forwards the outcome through itemView.post so the callback runs on the UI
     * thread whatever thread Glide calls from.
     */
    private fun setImageAsDrawable(url: String?, listener: ImageLoader.ImageLoadCallback) {
        var resource: Drawable? = null
        val glide = Glide.with(itemView.context)
        glide.load(url)
            .apply(ImageLoader.placeholderOptions(itemView.context, R.drawable.bg_correct_black_rounded_14dp))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resourceNew: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource = resourceNew
                    resource?.let {
                        itemView.post { listener.onResourceReady(it) }
                    }
                    // Returning false leaves Glide's own completion handling in place after the
                    // callback.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    itemView.post { listener.onLoadFailed() }
                    return false
                }
            }).submit()
    }

    /**
     * Not-yet-registered lesson: blue "set reminder" CTA with a bell icon.
     */
    private fun bindSetReminderState(
        item: UnpurchasedModuleItemViewType,
        clickListener: WeltaRioListener
    ) {
        binding.ctaTv.text = itemView.context.getString(R.string.set_reminder)
        binding.reminderLl.setBackgroundResource(R.drawable.bg_dodger_blue_7dp)
        binding.ctaTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))

        binding.registeredIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_bell_blue_white
            )
        )

        if (item.rescheduledInfo == "") {
            // The click flags the bundle's isSetReminderClicked and switches to the registered
            // look first, so the listener receives the flagged bundle and the card has already
            // changed.
            binding.reminderLl.setOnClickListener {
                item.todayLiveClasspurchasedCourseModuleBundle.isSetReminderClicked = true
                bindRegisteredState()
                clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
            }
        }
    }

    companion object {
        /**
         * The layout comes from another module's R class, and create inflates it into
         * LiveClassBaseBinding.
         */
        val TODAY_LIVE_CLASSES = com.dornerio.tbapp.select.R.layout.course_selling_demo_lesson_item

        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveLessonViewHolder {
            val binding = DataBindingUtil.inflate<LiveClassBaseBinding>(
                inflater,
                TODAY_LIVE_CLASSES,
                parent,
                false
            )
            return LiveLessonViewHolder(binding)
        }
    }
}
