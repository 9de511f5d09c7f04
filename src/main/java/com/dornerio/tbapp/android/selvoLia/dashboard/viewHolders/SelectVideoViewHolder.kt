/*
 * Binds one live-class module card in a RecyclerView list from an UnpurchasedModuleItemViewType.
 * It fills the title, instructor, subject, date and time, instructor image and card background,
 * then puts the call-to-action area into one of three looks. An active item shows a play icon with
 * watch-now or watch-again text and may get a live tag. An inactive item shows either a
 * set-reminder button or a reminder-on state, depending on isRegistered. Every click, on the card
 * or on the call-to-action, is reported through WeltaRioListener.onModuleClicked with the item's
 * module bundle. The background image loads asynchronously through Glide, and its result is
 * applied through callbacks posted to the item view.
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
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.select.R

import app.databinding4.ClassCardBaseBinding
import app.weltario.listener.WeltaRioListener
import app.share.CommonUtils

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.dornerio.tbapp.libs.AppUtils

/**
 * Wraps a ClassCardBaseBinding inflated from course_today_video_item_new by create. bind must run
 * for each item the holder shows.
 */
class SelectVideoViewHolder(
    val binding: ClassCardBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The root click listener is set before the state branch, so the card itself always reports
     * the bundle. The active or inactive branch then decides separately what ctaLayout does on
     * click.
     */
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: WeltaRioListener) {
        binding.tvTitle.text = item.moduleTitle
        // isNullOrEmpty hides the name for both null and empty values. VISIBLE is set again on the
        // other branch because a reused holder may have been hidden by an earlier item.
        if (item.instructoName.isNullOrEmpty()) {
            binding.tvInstructorName.visibility = View.GONE
        }else{
            binding.tvInstructorName.visibility = View.VISIBLE
            binding.tvInstructorName.text = item.instructoName
        }
        // The default is written back into the model, so later binds of the same item read GENERAL
        // instead of an empty subject.
        if (item.subjectName.isEmpty()) {
            item.subjectName = "GENERAL"
        }
        binding.tvSubject.text = item.subjectName
        bindDateAndTime(item)
        bindImages(item)
        binding.root.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }

        if (item.isActive) {
            bindActiveState(item, clickListener)
        } else {
            bindInActiveState(item, clickListener)
        }

    }

    /**
     * Inactive cards hide the seen indicator and play icon and show the reminder icon. A
     * registered item gets the reminder-on look with no ctaLayout handler, while an unregistered
     * one gets the set-reminder button.
     */
    private fun bindInActiveState(item: UnpurchasedModuleItemViewType, clickListener: WeltaRioListener) {
        binding.seenIndicator.visibility = View.GONE
        binding.ivPlay.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE

        item.apply {
            if (isRegistered) {
                // Clearing the listener matters on a recycled holder, where an earlier
                // set-reminder or active binding could have left a handler on ctaLayout.
                binding.ctaLayout.setOnClickListener(null)
                bindRegisteredState()
            } else {
                bindSetReminderState(item, clickListener)
            }
        }
    }

    /**
     * Styles the call-to-action as a blue set-reminder button with white text and the blue bell
     * icon, and hides the play icon.
     */
    private fun bindSetReminderState(item: UnpurchasedModuleItemViewType, clickListener: WeltaRioListener) {
        binding.tvCta.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.set_reminder)
        binding.ctaLayout.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_7dp)
        binding.tvCta.setTextColor(
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white)
        )
        binding.ivReminder.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_bell_blue_white
            )
        )
        binding.ivReminder.clearColorFilter()
        binding.ivPlay.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE
        // On tap the bundle's isSetReminderClicked flag is set before the listener is called, and
        // the card switches to the reminder-on look at once, without waiting for a rebind. The
        // item's own isRegistered is left unchanged here.
        binding.ctaLayout.setOnClickListener {

            item.todayLiveClasspurchasedCourseModuleBundle.apply {
                isSetReminderClicked = true
            }
            bindRegisteredState()
            clickListener.onModuleClicked(
                item.todayLiveClasspurchasedCourseModuleBundle

            )
        }
    }

    /**
     * Shows the reminder-on text and icon, both coloured with the theme's color_textPrimary
     * attribute resolved through ThemeUtils, on a primary-bordered background. No click listener
     * is set here; callers decide whether ctaLayout keeps one.
     */
    private fun bindRegisteredState() {
        binding.tvCta.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.reminder_on)
        val context = itemView.context
        binding.tvCta.setTextColor(ThemeUtils.getThemeValue(context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary))
        binding.ivReminder.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_demo_reminder_on
            )
        )
        // The tint stays on ivReminder after this call; the set-reminder path clears it before
        // showing the blue bell.
        binding.ivReminder.setColorFilter(
            ThemeUtils.getThemeValue(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary),
            PorterDuff.Mode.SRC_IN
        )
        binding.ivPlay.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE
        binding.ctaLayout.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_border_primary_color)
    }

    /**
     * Active cards get a green call-to-action that reports the bundle on click, a visible play
     * icon and no reminder icon. The seen flag and the live window then refine the text and the
     * tag.
     */
    private fun bindActiveState(item: UnpurchasedModuleItemViewType, clickListener: WeltaRioListener) {
        binding.root.isEnabled = true
        binding.ctaLayout.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }
        binding.tvCta.setTextColor(
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white)
        )
        binding.ctaLayout.background =
            ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_green_7dp)
        binding.ivReminder.visibility = View.GONE
        binding.ivPlay.visibility = View.VISIBLE

        // Watch now is written first and replaced with watch again only for seen items, so each
        // rebind starts from the unseen text.
        binding.tvCta.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_now)

        if (item.isSeen) {
            binding.tvCta.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_again)
            binding.seenIndicator.visibility = View.VISIBLE
        } else {
            binding.seenIndicator.visibility = View.GONE
        }
        //now set few margins
        val params = binding.tvCta.layoutParams as ConstraintLayout.LayoutParams
        // The cast requires tvCta's parent to be a ConstraintLayout. The 8dp start margin is
        // converted to pixels by DimenResolver.dpToPx and takes effect only when the changed
        // params are assigned back.
        params.setMarginStart(DimenResolver.dpToPx(8))
        binding.tvCta.layoutParams = params

        // The live tag is styled only when both times are present and the current time is not
        // after the end time. For example, a curTime equal to endTime still counts as live. The !!
        // calls follow the isNullOrEmpty checks on the same properties.
        if (!item.curTime.isNullOrEmpty() && !item.endTime.isNullOrEmpty() && !isModuleOver(
                item.curTime!!,
                item.endTime!!
            )
        ) {
            setLiveNowUI(item)
        }

    }

    /**
     * The date and time are split at the first '|'. For example, "A | B" gives tvDate "A" and
     * tvTime "B", and "A|B|C" gives "A" and "B|C". Without a '|', indexOf returns -1, so
     * substring(0, -1) throws and the exception is swallowed, which leaves both text views
     * unchanged.
     */
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        try {
            val date = item.date.substring(0, item.date.indexOf('|')).trim()
            val time =
                item.date.substring(item.date.indexOf('|') + 1).trim()
            binding.tvDate.text = date
            binding.tvTime.text = time
        } catch (e: Exception) {
        }
    }

    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        // A blank instructor image skips loading and shows the default mentor image instead.
        if (!item.instructorImage.isBlank()) {
            DimenResolver.loadImage(
                itemView.context,
                binding.ivTeacher,
                item.instructorImage,
                com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor
            )
        } else {
            // Clearing cancels any Glide request still attached to ivTeacher from a recycled
            // binding, so a late load cannot replace the default mentor image.
            Glide.with(itemView.context).clear(binding.ivTeacher)
            binding.ivTeacher.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor)
        }
        // The card background is loaded for every item, whichever instructor-image branch ran.
        setCardBackground(item)
    }

    /**
     * Forwards the loaded drawable to cardBackground, or on failure sets the black rounded
     * drawable as the background.
     */
    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {
        try {
            setImageAsDrawable(
                item.bgImage,
                object : ImageLoader.ImageLoadCallback {
                    override fun onLoadFailed() {
                        binding.cardBackground.background = ContextCompat.getDrawable(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                        )
                    }

                    override fun onResourceReady(drawable: Drawable) {
                        binding.cardBackground.background = drawable
                    }
                }
            )
        } catch (e: Exception) {
            // Only exceptions thrown while the Glide request is being built reach this catch.
            // Failures of the load itself arrive through onLoadFailed instead.
            CommonUtils.showErrorMessage(itemView.context, "Failed Loading Background Image")
        }
    }

    private fun setImageAsDrawable(
        urlString: String,
        imageRequestListener: ImageLoader.ImageLoadCallback
    ) {
        var drawable: Drawable? = null
        // The black rounded drawable is handed to ImageLoader.getRequestOptions together with the
        // context, and the request is bound to itemView's context.
        Glide.with(itemView.context).load(urlString)
            .apply(
                ImageLoader.getRequestOptions(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Posting runs the callback later on itemView's thread, after Glide's listener
                    // has returned.
                    itemView.post { imageRequestListener.onLoadFailed() }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    drawable = resource
                    if (resource != null) {
                        itemView.post { imageRequestListener.onResourceReady(resource) }
                    }
                    // Returning false lets Glide go on to notify the target. The target's ready
                    // and failed callbacks are empty, so the posted callback is what changes the
                    // background.
                    return false
                }

            }).into(object : CustomViewTarget<View, Drawable>(binding.cardBackground) {
                // The target ties the request to cardBackground so that Glide can cancel or clear
                // it when the view is reused. It applies no image itself.
                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}

                // When Glide clears this request, for example because a new request starts for the
                // same view, the background falls back to the placeholder Glide supplies, which
                // may be null.
                override fun onResourceCleared(placeholder: Drawable?) {
                    binding.cardBackground.background = placeholder
                }
            })
    }

    /**
     * Restyles the live tag with the live-now text, white text colour, the live-course icon and a
     * red tag background.
     */
    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        // show live now
        binding.tvLiveTag.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
        binding.tvLiveTag.setTextColor(
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white)
        )
        binding.ivLiveTag.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_select_live_course
            )
        )
        binding.liveTagLayout.background =
            ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag)
    }

    /**
     * Both strings are parsed by AppUtils.parseServerTime. The result is true only when the
     * current time is strictly after the end time, so equal times count as not over.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val curTime = AppUtils.parseServerTime(currentTime)
        val endTimeDate = AppUtils.parseServerTime(endTime)
        return curTime.after(endTimeDate)
    }

    /**
     * Replaces the date row with a class-duration label and the time row with the span from
     * startTime to endTime formatted by DateUtils2. It also hides the date icon and zeroes the
     * date start margin and the time layout's top margin.
     */
    private fun setDuration(item: UnpurchasedModuleItemViewType) {
        binding.dateIcon.visibility = View.GONE
        binding.tvDate.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.class_duration)
        val startTime = AppUtils.parseServerTime(item.startTime)
        val endTime = AppUtils.parseServerTime(item.endTime)
        binding.tvTime.text = DateUtils2.formatDuration(startTime, endTime)
        val params = binding.tvDate.layoutParams as ConstraintLayout.LayoutParams
        params.setMarginStart(DimenResolver.dpToPx(0))
        binding.tvDate.layoutParams = params
        val paramsEndTime = binding.timeLayout.layoutParams as ConstraintLayout.LayoutParams
        paramsEndTime.topMargin = DimenResolver.dpToPx(0)
        binding.timeLayout.layoutParams = paramsEndTime
    }

    companion object {
        val TODAY_LIVE_CLASSES = R.layout.course_today_video_item_new

        /**
         * Inflates the card with attachToRoot false, leaving it to the RecyclerView to add the
         * view to its parent.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SelectVideoViewHolder {
            val binding: ClassCardBaseBinding =
                DataBindingUtil.inflate(inflater, TODAY_LIVE_CLASSES, parent, false)
            return SelectVideoViewHolder(binding)
        }
    }
}
