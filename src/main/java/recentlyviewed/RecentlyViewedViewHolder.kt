/*
 * Shows the recently viewed row with Compose inside a RecyclerView row. The holder wraps a
 * ComposeView created in code. Each bind sets fresh content: an optional heading, then a
 * horizontal list where course entries become image cards and faculty entries become round
 * portraits. Images load asynchronously from their URLs after an http scheme is applied. Entries
 * of other classes draw nothing.
 */
package recentlyviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.extensions.withHttpScheme
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList
import com.dornerio.tbapp.tb_super.R
import theme.AppTypography
import theme.appTheme

/** The recently viewed row: a heading, then course cards and round faculty pictures. */
class RecentlyViewedViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * Each bind replaces the ComposeView's content, so a recycled row shows only the new item.
     */
    fun bind(item: RecentlyViewedItemsList) {
        composeView.setContent {
            appTheme {
                Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    // An empty title drops the heading, but the cards keep their 12dp top padding.
                    if (item.title.isNotEmpty()) {
                        Text(
                            text = item.title,
                            style = AppTypography.titleMedium,
                            color = MaterialTheme.colors.onSurface,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    // The 16dp side padding on the row matches the heading's, so the first card
                    // lines up with the title, and cards sit 12dp apart.
                    LazyRow(
                        modifier = Modifier.padding(top = 12.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The when has no other branch, so an entry that is neither a course nor a
                        // faculty member takes no space.
                        items(item.items) { entry ->
                            when (entry) {
                                is RecentlyViewedCourseData -> CourseCard(entry)
                                is RecentlyViewedFacultyData -> FacultyCard(entry)
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun CourseCard(course: RecentlyViewedCourseData) {
        // Clip comes before background, so the surface color follows the 8dp rounded corners.
        Column(
            modifier = Modifier
                .width(160.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
        ) {
            // A missing image becomes an empty string before the scheme is applied. The 160 by
            // 90dp size gives a 16:9 picture, and Crop fills it without bars.
            Image(
                rememberAsyncImagePainter(withHttpScheme(course.image.orEmpty())),
                contentDescription = course.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().size(width = 160.dp, height = 90.dp)
            )
            // Long course titles stop at two lines and end in an ellipsis.
            Text(
                text = course.title,
                style = AppTypography.bodySmall,
                color = MaterialTheme.colors.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(8.dp)
            )
        }
    }

    @Composable
    private fun FacultyCard(faculty: RecentlyViewedFacultyData) {
        // Each faculty entry takes 80dp, with the portrait and name centered in it.
        Column(modifier = Modifier.width(80.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 64dp square is clipped to a circle after sizing, so the portrait is a 64dp disc.
            Image(
                rememberAsyncImagePainter(withHttpScheme(faculty.image.orEmpty())),
                contentDescription = faculty.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(64.dp).clip(CircleShape)
            )
            // Names are kept to one line, with an ellipsis when they are too long.
            Text(
                text = faculty.name,
                style = AppTypography.bodySmall,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }

    /**
     * The layout id serves only as the view type, because create builds a ComposeView in code and
     * never inflates that layout.
     */
    companion object {
        /** The row's layout id, used as its view type. */
        val layoutId: Int = R.layout.layout_super_recently_viewed_list

        /**
         * The inflater is unused; the view is built with the parent's context.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): RecentlyViewedViewHolder =
            RecentlyViewedViewHolder(ComposeView(parent.context))
    }
}
