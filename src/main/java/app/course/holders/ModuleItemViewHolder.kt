/*
 * Binds one unpurchased demo-module row in a RecyclerView: title, instructor, subject, date and
 * time, teacher and card images, and a call-to-action button whose text, colours and click
 * handling depend on the item's state. bind is the single entry point; it fills the text fields,
 * starts the image loads, then branches on isActive into the active path (watch now or watch
 * again, plus a live tag or a duration) or the inactive path (reminder on, or set reminder). The
 * card background arrives asynchronously from Glide and is posted back to the view. Holders come
 * from create, and each state branch sets the visibility, listeners and button background it
 * relies on.
 */
package app.course.holders

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.databinding4.VelviRaDemoVideoItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.select.R
import course.lesson.viewholder.CourseDemoEventListener
import java.util.Date

/**
 * Wraps the data-binding for one row; views are reached through binding, and itemView.context
 * supplies strings, colours and drawables.
 */
class ModuleItemViewHolder(private val binding: VelviRaDemoVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        binding.tvModuleTitle.text = item.moduleTitle
        val instructorName = item.instructoName
        // Both null and empty names hide the view with GONE, so it takes no layout space.
        if (instructorName.isNullOrEmpty()) {
            binding.tvInstructorName.visibility = View.GONE
        } else {
            binding.tvInstructorName.visibility = View.VISIBLE
            binding.tvInstructorName.text = instructorName
        }
        // ifEmpty replaces only a zero-length string, so a whitespace-only subject is shown as is;
        // the replacement is written back into the item, so later binds of the same item also read
        // "GENERAL".
        item.subjectName.ifEmpty {
            item.subjectName = "GENERAL"
        }
        binding.tvSubjectName.text = item.subjectName
        // Date and time must be bound before the state branch, because setDuration in the active
        // path overwrites tvDate and tvTime with the duration label and value.
        bindDateAndTime(item)
        bindImages(item)
        when {
            item.isActive -> bindActiveState(item, clickListener)
            else -> bindInactiveState(item, clickListener)
        }
    }

    // The date field holds "date | time"
    private fun bindDateAndTime(type: UnpurchasedModuleItemViewType) {
        // Without '|', the whole string is the date and the time is empty.
        // For "12 Mar | 5:00 PM", date is "12 Mar" and time is "5:00 PM" after trimming.
        val date = type.date.substringBefore('|').trim()

        val time = type.date.substringAfter('|', "").trim()

        binding.tvDate.text = date
        binding.tvTime.text = time
    }

    private fun bindImages(type: UnpurchasedModuleItemViewType) {

        // A blank URL skips the load, and ivTeacher is left untouched.
        if (!type.instructorImage.isBlank()) {
         DimenResolver.loadImage(itemView.context, binding.ivTeacher, type.instructorImage, com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor)
        }
        setCardBackground(type)
    }

    private fun setCardBackground(type: UnpurchasedModuleItemViewType) {
        // The catch only covers exceptions thrown while building and submitting the request; a
        // failed download is reported later through onLoadFailed instead.
        try {
            setImageAsDrawable(type.bgImage, object : ImageLoader.ImageLoadCallback {
                override fun onResourceReady(drawable: Drawable) {
                    binding.cardContainer.background = drawable
                }

                override fun onLoadFailed() {
                    binding.cardContainer.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp)
                }
            })
        } catch (e: Exception) {
            ToastUtils.showToast(itemView.context, "Failed Loading Background Image")
        }
    }

    /**
     * Uses submit() rather than loading straight into a view, so the result comes only through the
     * listener; each callback is posted to itemView so the ImageLoadCallback runs on the view's UI
     * thread.
     */
    private fun setImageAsDrawable(url: String, callback: ImageLoader.ImageLoadCallback) {
        var resource: Drawable? = null
        Glide.with(itemView.context)
                .load(url)
                .apply(ImageLoader.buildRequestOptions(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        resource = drawable
                        drawable?.let {
                            itemView.post { callback.onResourceReady(it) }
                        }
                        // Returning false leaves the event unconsumed, so Glide still hands the
                        // result to its target.
                        return false
                    }

                    override fun onLoadFailed(loadException: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        itemView.post { callback.onLoadFailed() }
                        return false
                    }
                })
                .submit()
    }

    /**
     * Both the whole row and the button forward the module bundle to onModuleClicked, and the
     * button gets the green background with the reminder icon hidden.
     */
    private fun bindActiveState(type: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        with(binding) {
            root.isEnabled = true
            root.setOnClickListener { clickListener.onModuleClicked(type.selvoLiaModuleBundle) }
            ctaFl.setOnClickListener { clickListener.onModuleClicked(type.selvoLiaModuleBundle) }
            setReminderRemindMessage.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
            ctaFl.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_green_7dp)
            setReminderIcon.visibility = View.GONE
            ctaImage.visibility = View.VISIBLE
            setReminderRemindMessage.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_now)

            // When seen, the label set just above is replaced by "watch again" and the seen marker
            // is shown.
            if (type.isSeen) {
                setReminderRemindMessage.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_again)
                seenFL.visibility = View.VISIBLE
            } else {
                seenFL.visibility = View.GONE
            }

            // Layout params must be set back on the view for the 8dp start margin to take effect.
            val params = setReminderRemindMessage.getLayoutParams() as ConstraintLayout.LayoutParams
            val dimenResolver = DimenResolver
            params.setMarginStart(dimenResolver.dpToPx(8))
            setReminderRemindMessage.setLayoutParams(params)
            // When either time is null or empty, neither the live tag nor the duration is applied.
            if (!type.curTime.isNullOrEmpty() && !type.endTime.isNullOrEmpty()) {
                when {
                    // isModuleOver uses a strict after, so with an end time of 11:00, a current
                    // time of 10:30 or exactly 11:00 counts as not over and shows the live tag,
                    // while 11:01 shows the duration.
                    !isModuleOver(type.curTime!!, type.endTime!!) -> {
                        setLiveNowUI(type)
                    }
                    else -> {
                        setDuration(type)
                    }
                }
            }
        }
    }

    /**
     * Parses startTime and endTime with the same server-time parser, shows the class-duration
     * label in tvDate and the formatted span in tvTime, hides the date icon, and zeroes the tvDate
     * start margin and the ivTime top margin.
     */
    private fun setDuration(type: UnpurchasedModuleItemViewType) {
        binding.ivDate.setVisibility(View.GONE)

        binding.tvDate.setText(itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.class_duration))
        val startDate: Date = AppUtils.parseServerTime(type.startTime)
        val endDate: Date = AppUtils.parseServerTime(type.endTime)

        binding.tvTime.setText(DateUtils2.formatDuration(startDate, endDate))

        val paramsDuration = binding.tvDate.getLayoutParams() as ConstraintLayout.LayoutParams
        val dimenResolver = DimenResolver
        paramsDuration.setMarginStart(dimenResolver.dpToPx(0))
        binding.tvDate.setLayoutParams(paramsDuration)
        val paramsImage = binding.ivTime.getLayoutParams() as ConstraintLayout.LayoutParams
        paramsImage.topMargin = dimenResolver.dpToPx(0)
        binding.ivTime.setLayoutParams(paramsImage)
    }

    private fun setLiveNowUI(type: UnpurchasedModuleItemViewType) {
        binding.tvLiveTag.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
        binding.tvLiveTag.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
        binding.ivLiveTag.setImageDrawable(ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.ic_select_live_course))
        binding.liveTagContainer.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag)
    }

    /**
     * Compares two server-time strings; returns true only when the current time is strictly later
     * than the end time.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val serverDate: Date = AppUtils.parseServerTime(currentTime)
        val endDate: Date = AppUtils.parseServerTime(endTime)
        return serverDate.after(endDate)
    }

    /**
     * The inactive path hides the seen marker and the play image and shows the reminder icon, then
     * picks the variant from isRegistered.
     */
    private fun bindInactiveState(type: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        with(binding) {
            seenFL.visibility = View.GONE
            ctaImage.visibility = View.GONE
            setReminderIcon.visibility = View.VISIBLE
            if (type.isRegistered) {
                bindRegisteredState()
            } else {
                bindSetReminderState(type, clickListener)
            }
        }
    }

    /**
     * Text colour and icon tint both come from the theme's primary text colour, and the button
     * switches to a bordered background.
     */
    private fun bindRegisteredState() {
        with(binding) {
            setReminderRemindMessage.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.reminder_on)
            setReminderRemindMessage.setTextColor(ThemeUtils.getThemeValue(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary))
            setReminderIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.ic_demo_reminder_on))
            setReminderIcon.setColorFilter(ThemeUtils.getThemeValue(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary), PorterDuff.Mode.SRC_IN)
            ctaImage.visibility = View.GONE
            setReminderIcon.visibility = View.VISIBLE
            ctaFl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_border_primary_color)
            // Root and button clicks do nothing in this state
            ctaFl.setOnClickListener { }
            root.setOnClickListener { }
        }
    }

    /**
     * Only the button reacts here, with the blue background and the bell icon.
     */
    private fun bindSetReminderState(type: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        with(binding) {
            setReminderRemindMessage.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.set_reminder)
            ctaFl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_7dp)
            setReminderRemindMessage.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
            setReminderIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.ic_bell_blue_white))
            ctaImage.visibility = View.GONE
            setReminderIcon.visibility = View.VISIBLE
            ctaFl.setOnClickListener {
                onSetReminderClicked(type, clickListener)
            }
            // Root clicks do nothing in this state
            root.setOnClickListener { }
        }
    }

    /**
     * The bundle flag is set before the listener is called, so the listener receives the same
     * bundle as an active-row click with setReminderClicked true. The row switches to the
     * registered look at once; type.isRegistered is not changed here, so a later bind still picks
     * the state from isRegistered.
     */
    private fun onSetReminderClicked(type: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        type.selvoLiaModuleBundle.setReminderClicked = true
        bindRegisteredState()
        clickListener.onModuleClicked(type.selvoLiaModuleBundle)
    }

    companion object {
        /**
         * The layout id used by create; layoutRes below exposes it read-only.
         */
        private val layoutResId: Int = R.layout.course_selling_demo_video_item_new

        fun create(inflater: LayoutInflater, parent: ViewGroup): ModuleItemViewHolder {
            // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
            val binding = DataBindingUtil.inflate<VelviRaDemoVideoItemBinding>(inflater, layoutRes, parent, false)
            return ModuleItemViewHolder(binding)
        }

        val layoutRes: Int
            get() {
                return layoutResId
            }
    }
}
