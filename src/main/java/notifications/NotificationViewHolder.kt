/*
 * Binds one notification row in a RecyclerView and turns its taps into analytics events and view
 * intents. bind takes a Result, draws its first activity through the icon, title, timestamp and
 * CTA helpers, and wires the row, delete and CTA clicks. Both link-opening paths, openUrl and
 * openDeepLink, call trackOpened before starting the intent. A first bind of an unseen result
 * sends both a notification_viewed event and an impression event. Deletion is handed to the shared
 * NotificationViewModel with the joined activity ids and the holder's adapter position, and
 * Factory.create inflates the row layout to build each holder.
 */
package notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsParams
import app.analytics.ImpressionEventProperties
import app.analytics.events.NotificationEvent
import app.analytics.events.NotificationViewedEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.notification.Activity_
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.resource_module.R
import databinding.ItemNotificationBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * context is used for Glide and analytics, while intents are started from the row view's own
 * context.
 */
class NotificationViewHolder(
    private val context: Context,
    private val binding: ItemNotificationBinding,
    private val viewModel: NotificationViewModel,
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs on every bind, so the listeners and visibilities set here are reset each time the
     * holder is reused for a different Result.
     */
    fun bind(result: Result, notificationRepo: NotificationRepo) {
        // Opens one deep link per activity that has an action or CTAs, but only while isRead is
        // false, so taps on a read result do nothing here. This listener only survives when there
        // is no non-null first activity, because bindCtaButtons otherwise sets its own.
        binding.root.setOnClickListener { v: View? ->
            for (activity in result.activities.orEmpty()) {
                if (activity?.action == null && activity?.ctas == null) {
                    continue
                }
                if (result.isRead == false) {
                    openDeepLink(activity, notificationRepo)
                }
            }
        }
        // The order matters: trackUnseenNotification tests isSeen itself, so it must run before
        // isSeen is set to true. The flag then keeps a rebind from tracking the same result again.
        // If activities is an empty list, get(0) throws, the catch swallows it and isSeen stays
        // false.
        if (result.isSeen == false) {
            try {
                val activity = result.activities?.get(0)
                activity?.let {
                    trackEvent(it, "notification_viewed")
                    trackUnseenNotification(it, result)
                }
                result.isSeen = true
            } catch (ignored: Exception) {

            }


        }
        binding.deleteProgress.visibility = View.GONE
        binding.deleteOverlay.visibility = View.GONE
        binding.deleteButton.setOnClickListener { v: View? ->
            val builder = StringBuilder()
            // The ids are comma joined in list order, e.g. ids 4, null, 9 give "4,9". Null or
            // id-less entries add no comma, so ids 4, null give "4".
            result.activities?.let {
                for (i in it.indices) {
                    val activity = it[i]
                    if (activity != null) {
                        val id = activity.id
                        if (id != null) {
                            if (builder.isNotEmpty()) {
                                builder.append(",")
                            }
                            builder.append(id)
                        }
                    }
                }
            }
            // The overlay and progress stay visible until the list is refreshed; bind hides
            // both deleteProgress and deleteOverlay.
            binding.deleteProgress.visibility = View.VISIBLE
            binding.deleteOverlay.visibility = View.VISIBLE
            val ids = builder.toString()
            // adapterPosition is read when the delete button is clicked, not when the row is
            // bound.
            viewModel.deleteNotification(ids, adapterPosition)
        }
        // Only the first activity is drawn. An empty list or a null first entry leaves the icon,
        // title, timestamp and CTA views as a previous bind left them.
        result.activities?.let {
            if(it.isNotEmpty()) {
                val activity = it[0]
                if (activity != null) {
                    bindIcon(activity)
                    bindTitle(activity)
                    bindTimestamp(activity)
                    bindCtaButtons(activity)
                }
            }
        }
    }

    /**
     * All three CTA views are hidden first, so a reused holder does not keep buttons from an
     * earlier Result. One CTA uses singleCtaTv, and two or more use firstCtaTv and secondCtaTv;
     * with three CTAs only ctas[0] and ctas[1] are shown. Each click handler re-reads its CTA and
     * does nothing when that CTA or its action is null.
     */
    private fun bindCtaButtons(activity: Activity_) {
        binding.singleCtaTv.visibility = View.GONE
        binding.firstCtaTv.visibility = View.GONE
        binding.secondCtaTv.visibility = View.GONE
        val ctas = activity.ctas
        ctas?.let {
            when (it.size) {
                0 -> {}
                1 -> {
                    binding.singleCtaTv.visibility = View.VISIBLE
                    val cta = ctas[0]
                    binding.singleCtaTv.text = cta?.name
                    binding.singleCtaTv.setOnClickListener(View.OnClickListener {
                        val cta = ctas[0]
                        if (cta != null && cta.action != null) {
                            openUrl(cta.action, activity)
                        }
                    })
                }
                else -> {
                    binding.firstCtaTv.visibility = View.VISIBLE
                    var cta = ctas[0]
                    binding.firstCtaTv.text = cta?.name
                    binding.firstCtaTv.setOnClickListener(View.OnClickListener {
                        val cta = ctas[0]
                        if (cta != null && cta.action != null) {
                            openUrl(cta.action, activity)
                        }
                    })
                    if (ctas.size > 1) {
                        binding.secondCtaTv.visibility = View.VISIBLE
                        cta = ctas[1]
                        binding.secondCtaTv.text = cta?.name
                        binding.secondCtaTv.setOnClickListener(View.OnClickListener {
                            val cta = ctas[1]
                            if (cta != null && cta.action != null) {
                                openUrl(cta.action, activity)
                            }
                        })
                    }
                }
            }
        }
        // replaces the click listener set in bind()
        binding.root.setOnClickListener { openUrl(activity.action, activity) }
    }

    /**
     * A null on shows the fixed text "1 d"; otherwise the DateUtils2.timeSince output gets " ago"
     * appended. The description is parsed as HTML with the compact flag on API 24 (N) and up, and
     * with the one-argument form below that.
     */
    private fun bindTimestamp(activity: Activity_) {
        val timestamp =
            if (activity.on != null) DateUtils2.timeSince(activity.on) + " ago" else "1 d"
        binding.timeTv.text = timestamp
        val text = activity.text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.descriptionTv.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.descriptionTv.text = Html.fromHtml(text)
        }
    }

    /**
     * A null title becomes an empty string before HTML parsing, so the title view is cleared
     * rather than keeping an earlier row's text.
     */
    private fun bindTitle(activity: Activity_) {
        val titleText = if (activity.title != null) activity.title else ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleTv.text =
                Html.fromHtml(titleText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.titleTv.text =
                Html.fromHtml(titleText)
        }
    }

    /**
     * The same drawable serves as placeholder while loading and as the error image on failure. The
     * image is cached with every disk cache strategy, requested at high priority, and
     * circle-cropped after the center crop.
     */
    private fun bindIcon(activity: Activity_) {
        val options = RequestOptions().centerCrop()
            .placeholder(R.drawable.ic_exam_updates_home_svg).error(R.drawable.ic_exam_updates_home_svg).diskCacheStrategy(
                DiskCacheStrategy.ALL).priority(
                Priority.HIGH)

        // A null icon reaches ImageLoader.resolveUrl as an empty string.
        val icon = if (activity.icon != null) activity.icon else ""
        Glide.with(context).load(
            Uri.parse(ImageLoader.resolveUrl(icon ?: ""))
        )
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.iconIv)
    }

    private fun trackOpened(activity: Activity_) {
        trackEvent(activity, "notification_opened")
    }

    /**
     * Sends an impression only for an unseen result. Verb and object are added only when verb is
     * non-empty, and section, subsection and element always go out as empty strings under the
     * screen Notifications.
     */
    private fun trackUnseenNotification(activity: Activity_, result: Result) {
        if (result.isSeen == false) {

            val impressionEventProperties = ImpressionEventProperties()

            if (!activity.verb.isNullOrEmpty()) {
                impressionEventProperties.setVerb(activity.verb.toString())
                impressionEventProperties.setObject(activity.objectX.toString())
            }
            impressionEventProperties.setScreen("Notifications")
            impressionEventProperties.setSection("")
            impressionEventProperties.setSubsection("")
            impressionEventProperties.setElement("")

            AnalyticsTracker.track(NotificationViewedEvent(impressionEventProperties), context)
        }
    }

    /**
     * A null url is parsed as an empty string. The open event is tracked first, and any exception
     * from building or starting the intent, such as no app handling it, is then swallowed.
     * FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity.
     */
    private fun openUrl(url: String?, activity: Activity_) {
        trackOpened(activity)
        val urlForRedirection = url ?: ""
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlForRedirection))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            binding.root.context.startActivity(intent)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Tracks the open, then views the activity's own action as a URI in a new task.
     */
    private fun openDeepLink(ctaAction: Activity_, notificationRepo: NotificationRepo) {
        trackOpened(ctaAction)
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(ctaAction.action)
        openURL.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        binding.root.context.startActivity(openURL)

    }

    /**
     * Sends a NotificationEvent with source inApp, adding verb and object only for a non-empty
     * verb. Exceptions thrown while setting these params or tracking are caught, so they do not
     * reach binding or click handling.
     */
    private fun trackEvent(activity: Activity_, event: String) {
        val analyticsParams = AnalyticsParams()

        try {
            if (!activity.verb.isNullOrEmpty()) {

                analyticsParams.setVerb(activity.verb.toString())
                analyticsParams.setObject(activity.objectX.toString())
            }
            analyticsParams.setSource("inApp")
            AnalyticsTracker.track(NotificationEvent(analyticsParams, event), context)
        } catch (ignored: Exception) {
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: NotificationViewModel,
        ): NotificationViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself; the
            // parent is still passed so layout params are resolved against it.
            val binding = DataBindingUtil
                .inflate<ItemNotificationBinding>(
                    inflater, com.dornerio.tbapp.notifications.R.layout.item_notification,
                    viewGroup, false)
            return NotificationViewHolder(context, binding, viewModel)
        }
    }
}
