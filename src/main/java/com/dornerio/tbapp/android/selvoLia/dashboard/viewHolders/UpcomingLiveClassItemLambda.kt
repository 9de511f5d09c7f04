/*
 * A lazy-list item whose only content is an empty 16 dp square spacer, so it takes up blank space
 * in the list.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.UpcomingLiveClassItemLambda() {
    Spacer(
        Modifier
            .size(16.dp))
}
