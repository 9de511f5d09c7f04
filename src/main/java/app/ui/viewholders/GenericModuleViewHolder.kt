/*
 * Binds a data-bound card with a title, a subtitle and a theme-dependent icon, and routes taps by
 * the card's type. A type of "default" emits a CaNewsReadEvent; any other type emits a
 * SelectBannerDeeplinkBundle built from the card's link. Both go through
 * BaseUiModule.emitSelectChannel with the view's context, and both then call trackClick, which
 * sends an AddCourseEvent to AnalyticsTracker. The click handlers live in the companion and take
 * the holder explicitly to reach its binding and private trackClick.
 */
package app.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import app.analytics.events.CaNewsReadEvent
import app.databinding.GenericModuleBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.ui.R

class GenericModuleViewHolder(private val binding: GenericModuleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutRes = R.layout.item_generic_module

        /**
         * creates a new view-holder
         * @param inflater Layout-inflater
         * @return The created view-holder
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            GenericModuleViewHolder(
                DataBindingUtil.inflate(
                    inflater, layoutRes, viewGroup, false
                )
            )

        /**
         * The attributes are fixed to screen Home and module DailyNews whatever the card contains;
         * only the analytics call uses the card title.
         */
        private fun onDefaultCardClick(
            viewHolder: GenericModuleViewHolder,
            courseId: String?,
            subject: String?,
            topicPass: SimpleCardWithIcon,
            view: View
        ) {
            with(viewHolder) {
                val opts = CANewsReadAttributes().apply {
                    screen = "Home"
                    module = "DailyNews"
                }
                BaseUiModule.emitSelectChannel(
                    Pair(
                        binding.root.context,
                        CaNewsReadEvent(opts)
                    )
                )
                trackClick(courseId, subject, topicPass.title)
            }
        }

        private fun onDeeplinkCardClick(
            viewHolder: GenericModuleViewHolder,
            topicPass: SimpleCardWithIcon,
            courseId: String?,
            subject: String?,
            view: View
        ) {
            with(viewHolder) {
                // link is force-unwrapped, so a non-default card with a null link throws when it
                // is tapped rather than when it is bound.
                BaseUiModule.emitSelectChannel(
                    Pair(
                        itemView.context,
                        SelectBannerDeeplinkBundle(
                            topicPass.link!!
                        )
                    )
                )
                trackClick(courseId, subject, topicPass.title)
            }
        }

    }

    private fun trackClick(
        courseId: String?,
        subject: String?,
        footer: String?
    ) {
        AnalyticsTracker.track(
            AddCourseEvent(
                DialogContentAttributes().apply {
                    title = courseId ?: ""
                    // Kotlin string templates print null as "null", so a card without a title is
                    // tracked with the footer genericModuleClicked-null. A null courseId or
                    // subject falls back to an empty string instead.
                    this.footer = "genericModuleClicked-$footer"
                    body = "GalraVelExplore"
                    subtitle = subject ?: ""
                }
            ),
            itemView.context
        )
    }

    fun bind(data: SimpleCardWithIcon, courseId: String?, subject: String?) {
        binding.titleText.text = data.title
        binding.subtitleText.text = data.subTitle

        binding.iconImage.setImageResource(
            if (AppPrefs.getTheme() == 1) {
                com.dornerio.tbapp.resource_module.R.drawable.ic_generic_component_dark_36dp
            } else {
                com.dornerio.tbapp.resource_module.R.drawable.ic_generic_component
            }
        )

        // The match is exact and case-sensitive, so a null type or any other string gets the
        // deeplink handler.
        if (data.type == "default") {
            // The listener is reset on each bind, so a recycled holder never keeps the previous
            // card's data in its click closure.
            binding.cardLayout.setOnClickListener {
                onDefaultCardClick(
                    this,
                    topicPass = data,
                    courseId = courseId,
                    subject = subject,
                    view = it
                )
            }
        } else {
            binding.cardLayout.setOnClickListener {
                onDeeplinkCardClick(this, topicPass = data, courseId = courseId, subject = subject, it)
            }
        }
    }
}
