/*
 * Draws a whole section in Compose inside the ComposeView that is the holder's item view: a header
 * with an optional icon and subtitle, a row of tag chips and a horizontal row of series cards.
 * Each bind call replaces the view's content, so a recycled holder shows only its new item. The
 * selected tag is local Compose state seeded from the item. A chip tap updates that state at once
 * and also hands the tag to the shared view model. Tapping a card starts the all-classes screen
 * with the series id, the title and the view model's goal id.
 */
package syrilin.masterseries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.extensions.withHttpScheme
import app.landing.SyriLinSharedViewModel
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.tb_super.R
import theme.AppTypography
import theme.appTheme

/**
 * The landing page's live series section: heading, the series tags (a tap asks the shared view
 * model for that tag's series) and the series as cards; a card opens the series' classes.
 */
class SyriLinMasterClassViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: SyriLinMasterClassItem, viewModel: SyriLinSharedViewModel, lifecycleOwner: LifecycleOwner) {
        // Only MasterclassSeries entries become cards; entries of any other kind in
        // masterClassList are dropped. The filter runs outside setContent, so it runs once per
        // bind and not on every recomposition.
        val series = item.masterClassList.filterIsInstance<MasterclassSeries>()
        composeView.setContent {
            appTheme {
                // The state is keyed on item. A newly bound item resets the selection to its first
                // tag marked isSelected, or to null when no tag is marked or there are no tags.
                // Recompositions of the same item keep the user's choice.
                var selectedTag by remember(item) { mutableStateOf(item.tagsList?.firstOrNull { it.isSelected }?.id) }
                Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The icon and the 8 dp gap after it appear only when an icon URL is
                        // given. Without an icon, the title starts at the row's edge.
                        if (item.icon.isNotEmpty()) {
                            Image(
                                rememberAsyncImagePainter(withHttpScheme(item.icon)),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Column {
                            Text(text = item.title, style = AppTypography.titleMedium, color = MaterialTheme.colors.onSurface)
                            // A null or empty subtitle draws nothing, so no blank line takes up
                            // space under the title.
                            item.subtitle?.takeIf { it.isNotEmpty() }?.let {
                                Text(text = it, style = AppTypography.bodySmall, color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f))
                            }
                        }
                    }
                    val tags = item.tagsList.orEmpty()
                    // With zero or one tag there is nothing to choose, so the whole chip row is
                    // left out.
                    if (tags.size > 1) {
                        LazyRow(
                            modifier = Modifier.padding(top = 12.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            items(tags) { tag ->
                                val selected = tag.id == selectedTag
                                // The chip shows titles when title is empty.
                                Text(
                                    text = tag.title.ifEmpty { tag.titles },
                                    style = AppTypography.bodySmall,
                                    color = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(16.dp))
                                        .background(if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface)
                                        .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(16.dp))
                                        .clickable {
                                            // The local state is set first, so the highlight moves
                                            // to this chip without waiting on the view model.
                                            selectedTag = tag.id
                                            viewModel.onTagStatsSelected(tag)
                                        }
                                        .padding(horizontal = 12.dp, vertical = 6.dp)
                                )
                            }
                        }
                    }
                    // The card row is drawn even when series is empty; it then takes only its top
                    // padding.
                    LazyRow(
                        modifier = Modifier.padding(top = 12.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(series) { masterclass ->
                            SeriesCard(masterclass, viewModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * One card, 240 dp wide: a cropped 16:9 image, a title of at most two lines in a fixed 40 dp
     * slot so that card heights match, and an Enrolled label for enrolled series. The card takes
     * its context from composeView to start the activity, so it belongs to this holder's content.
     */
    @androidx.compose.runtime.Composable
    private fun SeriesCard(series: MasterclassSeries, viewModel: SyriLinSharedViewModel) {
        Column(
            modifier = Modifier
                .width(240.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .clickable {
                    MasterclassSeriesAllClassesActivity.start(
                        composeView.context,
                        MasterclassSeriesAllClassesBundle(
                            mcSeriesId = series._id,
                            mcSeriesTitle = series.properties.title,
                            zalteTiaGoalId = viewModel.goalId,
                            screenName = "ZalteTia Landing Page"
                        )
                    )
                }
        ) {
            Image(
                rememberAsyncImagePainter(withHttpScheme(series.marketingDetails.seriesImage)),
                contentDescription = series.properties.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            )
            Text(
                text = series.properties.title,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colors.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp).height(40.dp)
            )
            // Only enrolled series get the label, so their cards are one text line taller than the
            // others.
            if (series.isEnrolled) {
                Text(
                    text = "Enrolled",
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
                )
            }
        }
    }

    companion object {
        /** The section's layout id, used as its view type. */
        val layoutRes: Int = R.layout.layout_super_landing_masterclass

        /**
         * The item view is a new ComposeView built from the parent's context, not an inflated
         * layout; bind fills it with content.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinMasterClassViewHolder =
            SyriLinMasterClassViewHolder(ComposeView(parent.context))
    }
}
