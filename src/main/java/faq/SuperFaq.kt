/*
 * Lays out an FAQ block in a full-width column: the shared SuperFAQWrapper list first, then a
 * padded row with two text links pushed to opposite edges.
 */
package faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.faq.SuperFAQWrapper
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.resource_module.R
import theme.tiny

/**
 * The goal pages' FAQ block: the collapsible FAQ list, then two links, one to all questions and
 * one to ask a doubt. Opening the list counts as a click on all questions.
 */
@Composable
fun superFaqWrapper(
    faqItemList: List<FaqItem?>,
    onAllQuestionsClick: () -> Unit,
    onDoubtClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Null entries in the list are passed through as given. Expanding the list calls the same
        // callback as the all-questions link below.
        SuperFAQWrapper(faqs = faqItemList, onFAQExpanded = onAllQuestionsClick)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Both links use the primary colour and the tiny style, so they read as links rather
            // than body text.
            Text(
                text = stringResource(id = R.string.all_questions),
                modifier = Modifier.clickable { onAllQuestionsClick() },
                color = MaterialTheme.colors.primary,
                style = tiny,
            )
            // onDoubtClick defaults to an empty lambda, so when a caller omits it the link still
            // shows and is clickable but does nothing.
            Text(
                text = stringResource(id = R.string.ask_a_doubt),
                modifier = Modifier.clickable { onDoubtClick() },
                color = MaterialTheme.colors.primary,
                style = tiny,
            )
        }
    }
}
