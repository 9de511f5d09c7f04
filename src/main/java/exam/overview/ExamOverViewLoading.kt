package exam.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.SectionHeading

/** The exam information page while it loads: the shimmering rows of [ExamOverviewListBuilder]. */
@Composable
fun ExamOverViewLoading() {
    LazyColumn(contentPadding = PaddingValues(vertical = 26.dp)) {
        ExamOverviewListBuilder(this)
    }
}

/** The heading above the exam's list of important links. */
@Composable
fun ImportantLinksHeader() {
    Spacer(modifier = Modifier.fillMaxWidth().height(48.dp))
    SectionHeading("Important Links", Modifier.padding(start = 16.dp, end = 16.dp))
    Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
}
