/*
 * Binds an ongoing-series card that shows the series image and, when tapped, opens the screen
 * listing all classes of that series. A tap goes through the companion's onItemClick. It may first
 * send an add-course analytics event, and it then starts the activity with a bundle built from the
 * series id and title.
 */
package masterclass.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import app.extensions.loadUrl
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import databinding.ItemOngoingSeriesBinding

class OngoingSeriesViewHolder(
    private var context: Context,
    private val binding: ItemOngoingSeriesBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object OngoingSeriesViewHolderFactory {
        val layoutRes = R.layout.item_ongoing_series

        /**
         * Analytics is sent only when showBorder is true. Title and subtitle both come from the
         * selected goal id, with the subtitle passed through the converter. Body is the current
         * screen name, and footer is a fixed literal. Navigation happens in every case, with
         * isSkillCourse fixed at false and the analytics values forwarded to the next screen.
         */
        private fun onItemClick(
            showBorder: Boolean, holder: OngoingSeriesViewHolder, item: MasterclassSeries,
            analyticsSource: String?,
            analyticsScreen: String?,
            view: View
        ) {
            if (showBorder) {
                val dialogContentAttributes = DialogContentAttributes()
                dialogContentAttributes.title =
                    AppPrefs.getSelectedGoalId()
                dialogContentAttributes.footer =
                    "ZalteTiaOnGoingCaltaZa"

                dialogContentAttributes.body = AnalyticsTracker.getCurrentScreenName()
                dialogContentAttributes.subtitle =
                    DependencyRepository.converter.convert(
                        AppPrefs.getSelectedGoalId()
                    )

                AnalyticsTracker.track(AddCourseEvent(dialogContentAttributes), holder.binding.root.context)
            }
            val bundle = MasterclassSeriesAllClassesBundle(
                item._id,
                item.properties.title, showBorder = showBorder, analyticsSource = analyticsSource, screenName = analyticsScreen,
                isSkillCourse = false
            )
            MasterclassSeriesAllClassesActivity.start(holder.context, bundle)
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): OngoingSeriesViewHolder {
            val binding: ItemOngoingSeriesBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return OngoingSeriesViewHolder(context, binding)
        }
    }

    fun bind(
        item: MasterclassSeries,
        showBorder: Boolean = false,
        analyticsSource: String? = null,
        analyticsScreen: String? = null
    ) {
        with(binding) {
            val seriesImage = item.marketingDetails.seriesImage
            // A null or blank image clears the view with resource 0, so a recycled card does not
            // keep the previous series image.
            if (!seriesImage.isNullOrBlank()) {
                val url = ImageLoader.resolveUrl(seriesImage)
                ivSeries.loadUrl(url)
            } else {
                ivSeries.setImageResource(0)
            }
        }

        // The listener is replaced on each bind, so a tap always uses the series and flags from
        // the latest bind.
        binding.root.setOnClickListener {
            onItemClick(showBorder, this, item, analyticsSource, analyticsScreen, it)
        }
    }
}
