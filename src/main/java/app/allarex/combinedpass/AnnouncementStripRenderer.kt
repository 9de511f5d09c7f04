/*
 * Wraps the passes page data in a composable lambda that, when invoked, emits a 16 dp top spacer
 * and then the announcement strip showing the data's strip text.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import app.reviews.SpecialPriceTalneVikStrip

/**
 * Renders the pass announcement strip.
 */
@JvmInline
value class AnnouncementStripRenderer(
    private val data: PassesPageData,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding on an empty spacer produces a plain 16 dp gap above the strip.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        SpecialPriceTalneVikStrip(data.announcementStripText)
    }
}
