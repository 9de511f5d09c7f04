/*
 * Lays out the success-stories section as a section title followed by a horizontally scrolling row
 * with one SuccessStoriesCard per story. Every card receives the same shared view model, so a tap
 * on any card reaches the same LiveData.
 */
package syrilin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import app.landing.SyriLinSharedViewModel

@Composable
fun SuccessStoriesHolder(
    stories: ArrayList<StudentStories>,
    viewModel: SyriLinSharedViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        sectionTitle(
            title = stringResource(id = R.string.testbook_zaltetia_success_stories),
            startPadding = 16.dp,
            topPadding = 16.dp
        )

        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            // LazyRow composes cards only as they scroll into view, and with no key given, items
            // are tracked by position. An empty list still shows the title above an empty row.
            items(stories) { item ->
                SuccessStoriesCard(item = item, viewModel)
            }
        }
    }
}
