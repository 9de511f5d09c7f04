/*
 * Supplies a LazyItemScope lambda that renders the Important Links section title with 16 dp side
 * padding, framed by 48 dp of space above and 20 dp below, for use as a lazy-list item.
 */
package app.exam.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.components.SectionTitle

object ImportantLinksHeaderComposables {
    fun getHeaderComposable():  @Composable LazyItemScope.()  -> Unit {
        return (@Composable {
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(48.dp))
            SectionTitle(text = "Important Links", modifier = Modifier.padding(start = 16.dp, end = 16.dp))
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(20.dp))
        })
    }
}
