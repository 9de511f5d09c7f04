/*
 * Shows a collapsible FAQ card, 48dp below the preceding content, whose header toggles a list of
 * accordion entries built from the given items. Two pieces of remembered state drive it.
 * isExpanded picks the arrow icon and shows or hides the list. currentSelectedFaq tells every
 * AccordionItem which entry is selected. Tapping the card flips the expansion and resets the
 * selection, and onFAQExpanded fires only on opening. Tapping an entry stores its index and
 * reports it through onFaqClick.
 */
package app.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors.darkDividerColor
import theme.BaseColors.lightDividerColor
import theme.shadowElevationColorWithDarkSupport
import theme.tiny
import app.reviews.AccordionItem
import xv0.dashedBorder
import app.ui.components.isDarkMode

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun SuperFAQWrapper(
    faqs: List<FaqItem?>,
    onFAQExpanded: () -> Unit,
    onFaqClick: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    Spacer(
        modifier = Modifier.height(48.dp),
    )
    // Both values stay in this composable and are passed down, so at most one accordion entry
    // matches the selection at a time; the starting value 0 marks the first list position as
    // selected.
    var isExpanded by remember { mutableStateOf(false) }
    var currentSelectedFaq by remember { mutableStateOf(0) }
    val shape = RoundedCornerShape(10.dp)
    // Each toggle resets the selection to 0, whether opening or closing. onFAQExpanded runs only
    // on the false-to-true transition, so closing the card notifies nobody.
    Surface(
        onClick = {
            isExpanded = !isExpanded
            currentSelectedFaq = 0
            if (isExpanded) {
                onFAQExpanded()
            }
        },
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .dashedBorder(
                    borderColor = shadowElevationColorWithDarkSupport(MaterialTheme.colors),
                    0.1f,
                    10.dp,
                    strokeWidth = 2.dp,
                    gap = 2.dp,
                    dashLength = 0.dp,
                ),
        shape = shape,
        color = MaterialTheme.colors.surface,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.padding(12.dp).height(32.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 0.8 weight gives the title the width left after the fixed 20dp icon and 10dp
                // spacer.
                Text(
                    modifier = Modifier.weight(.8f),
                    text = stringResource(id = R.string.faq_full_form),
                    color = MaterialTheme.colors.onSurface,
                    style = tiny,
                )
                Icon(
                    modifier = Modifier.width(20.dp),
                    imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = "faq expanded indicator",
                    tint = MaterialTheme.colors.onSurface.copy(.6f),
                )
                Spacer(
                    modifier = Modifier.size(10.dp),
                )
            }
            // The divider and entries are composed only while expanded, and they animate in and
            // out when the flag changes.
            AnimatedVisibility(visible = isExpanded) {
                Column {
                    Divider(
                        color = if (isDarkMode()) darkDividerColor() else lightDividerColor(),
                    )
                    // Indexes come from the original list, nulls included, so for [a, null, b] the
                    // entry for b gets index 2 and onFaqClick receives 2; null items draw nothing.
                    faqs.forEachIndexed { index, item ->
                        if (item != null) {
                            AccordionItem(
                                title = item.header,
                                subtitle = item.content,
                                index = index,
                                selectedIndex = currentSelectedFaq,
                                color = MaterialTheme.colors.surface,
                                onClick = {
                                    currentSelectedFaq = it
                                    onFaqClick(currentSelectedFaq)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
