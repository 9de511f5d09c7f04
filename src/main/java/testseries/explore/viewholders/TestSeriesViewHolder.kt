/*
 * Binds one test series card in a list. bind wires the click, paints a gradient background from
 * the item's colour, fills in the name, test counts and languages, and loads the icon with Glide.
 * On click, it logs a product-clicked event with the adapter position and writes isSuper, goalId
 * and goalTitle onto the item. It then notifies the optional callbacks and sends the item to
 * BaseTestSeriesModule with the section activity start type. The language label shows at most two
 * names plus a "+N more" suffix. Tapping the label shows the full list in a popup that hides
 * itself after five seconds.
 */
package testseries.explore.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickEventBuilder
import app.analytics.events.ProductClickedEvent
import app.callbacks.ContextCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import com.dornerio.tbapp.resource_module.R
import databinding.NewTestSeriesItemBinding

class TestSeriesViewHolder(private val binding: NewTestSeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Apart from display data, these arguments are only captured by the click listener, so each
     * rebind replaces them with the new item's values.
     */
    fun bind(
            latestTestSeries: LatestTestSeries,
            isStartSuper: Boolean,
            goalId: String?,
            goalTitle: String?,
            postTestClickedEvent: (String, String) -> Unit,
            clickListener: ContextCallbacks?,
    ) {
        bindClick(
            latestTestSeries = latestTestSeries,
            isStartSuper = isStartSuper,
            goalId = goalId,
            goalTitle = goalTitle,
            postTestClickedEvent = postTestClickedEvent,
            clickListener = clickListener
        )
        applyGradientBackground(latestTestSeries)
        bindDetails(latestTestSeries)
        loadIcon(latestTestSeries)
    }

    private fun bindClick(
        latestTestSeries: LatestTestSeries,
        isStartSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        postTestClickedEvent: (String, String) -> Unit,
        clickListener: ContextCallbacks?
    ) {
        binding.root.setOnClickListener {
            sendAnalytics(latestTestSeries)
            // The item is changed in place before it is sent, so the event's receiver sees this
            // row's super flag and goal.
            latestTestSeries.isSuper = isStartSuper
            latestTestSeries.goalId = goalId
            latestTestSeries.goalTitle = goalTitle
            // postTestClickedEvent receives the id and name only when the caller passed
            // isStartSuper as true.
            if (latestTestSeries.isSuper) {
                postTestClickedEvent(latestTestSeries.id, latestTestSeries.name)
            }
            // When callbacks are present, onAttach runs before the navigation event is sent.
            clickListener?.onAttach(binding.root.context)
            BaseTestSeriesModule.sendEvent(
                Triple(
                    it.context,
                    latestTestSeries,
                    ActivityStartType.START_TEST_SERIES_SECTION_ACTIVITY
                )
            )
        }
    }

    fun getBinding() = binding
    private fun applyGradientBackground(latestTestSeries: LatestTestSeries) {
        val drawable = ImageLoader.getGradientDrawable(
                itemView.context,
                latestTestSeries.colourHex,
                GradientDrawable.Orientation.BOTTOM_TOP
        )
        // The 6dp corner radius and the background are applied only when a drawable is returned;
        // otherwise the background is left as it was.
        drawable?.let {
            it.cornerRadius = ToolbarUtils.dpToPx(itemView.context, 6f).toFloat()
            binding.gradientBackground.background = it
        }
    }

    private fun loadIcon(latestTestSeries: LatestTestSeries) {
        latestTestSeries.icon.length
        // The icon value is loaded with "https:" prepended, and the default exam logo is shown
        // both while loading and on error.
        Glide.with(itemView)
                .load(
                        StringBuilder().append("https:")
                                .append(latestTestSeries.icon)
                                .toString()
                )
                .apply(RequestOptions().placeholder(R.drawable.default_logo_exam).error(R.drawable.default_logo_exam))
                .into(binding.examLogo)
    }

    private fun bindDetails(latestTestSeries: LatestTestSeries) {
        with(binding) {
            testSeriesName.text = latestTestSeries.name

            // Visibility is set on every bind, so a recycled holder shows or hides this row
            // according to the item it is bound to.
            if (latestTestSeries.freeTestCount > 0) {
                freeTestsInfo.visibility = View.VISIBLE
                // The {count} token in the resource string is replaced as plain text, so a
                // freeTestCount of 3 puts "3" in its place.
                freeTestsInfo.text = itemView.context.getString(R.string.free_test).replace(
                        "{count}",
                        latestTestSeries.freeTestCount.toString()
                )
            } else {
                freeTestsInfo.visibility = View.GONE
            }

            // For example, 3 free and 12 paid tests show a total of 15.
            val totalTestCount =
                    latestTestSeries.freeTestCount + latestTestSeries.paidTestCount

            totalTestsInfo.text = itemView.context.getString(R.string.total_test_count).replace(
                    "{count}",
                    totalTestCount.toString()
            )
            // The popup and the label are reset first, so a holder reused for an item with null
            // languages shows neither; INVISIBLE keeps the label's space in the layout.
            languagesPopup.visibility = View.GONE
            languageInfo.visibility = View.INVISIBLE
        }

        latestTestSeries.languages?.let { languages ->
            val sizeBeforeUpdate = languages.size
            var languagesStr = ""
            // Full comma-separated list shown in the popup
            var languagesWithIn = ""
            for (language in languages) {
                // Every entry gets a trailing ", ", which the popup later strips with
                // subSequence(0, length - 2): [A, B] builds "A, B, " and shows "A, B".
                languagesWithIn += "$language, "
            }

            var position = 0
            // Only the first two languages are joined, because position stops increasing at 2 and
            // later entries are skipped.
            for (language in languages) {
                if (position < 2) {
                    if (position == 0) {
                        languagesStr += language
                    } else {
                        languagesStr += ", $language"
                    }
                    position++
                }
            }

            // With five languages A to E, the label reads "A, B +3 more".
            if (sizeBeforeUpdate > 2) {
                val sizeDifference = sizeBeforeUpdate - 2
                languagesStr += " +$sizeDifference more"
            }

            binding.languageInfo.text = languagesStr
            binding.languageInfo.visibility = View.VISIBLE
            with(ToolbarUtils) {
                binding.languageInfo.setDebouncedClickListener {
                    // The isNotEmpty check guards the length - 2 slice, which would be an invalid
                    // range on the empty string an empty list produces.
                    if (languages.isNotEmpty()) {
                        binding.languagesPopupText.text =
                                "• In ${languagesWithIn.subSequence(0, languagesWithIn.length - 2)}"
                        binding.languagesPopup.visibility = View.VISIBLE
                        // The popup hides 5000 ms after each tap.
                        binding.languagesPopup.postDelayed({
                            binding.languagesPopup.visibility = View.GONE
                        }, 5000)
                    }
                }
            }
        }
    }

    fun sendAnalytics(latestTestSeries: LatestTestSeries){
        val wrapper = ClickEventBuilder().apply {
            productName = latestTestSeries.name
            productId = latestTestSeries.id
            productType = "TestSeries"
            category = "TestSeriesPersonalized"
            // adapterPosition is read at click time, so it reflects the row's current place and is
            // RecyclerView.NO_POSITION if the row is no longer laid out.
            position = adapterPosition
            screen = "All Test Series"
        }
        AnalyticsTracker.logEvent(ProductClickedEvent(wrapper), itemView.context)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val binding = DataBindingUtil.inflate<NewTestSeriesItemBinding>(
                    inflater,
                    com.dornerio.tbapp.mivivo_module.R.layout.new_testseries_item,
                    viewGroup,
                    false
            )
            return TestSeriesViewHolder(binding)
        }
    }

}
