/*
 * Draws a loading placeholder for the dashboard lessons list: two item skeletons and then a
 * full-width call-to-action bar, spaced 16dp apart. Each item skeleton puts a column of four bars
 * and a 72dp-wide tall block in one Box, so both start at its top-left corner, and an 82dp start
 * inset moves the bars beside the block. Every shape is a showShimmer call with empty content, so
 * the sizes and corner radii set here define the whole layout.
 */
package com.dornerio.tbapp.masterclass.v2.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer

@Composable
fun MasterclassDashboardLessonsLoadingUI(
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        LiveClassOnDashboardItemShimmerUI()
        LiveClassOnDashboardItemShimmerUI()
        // The extra 8dp top padding adds to the 16dp spacing, so this bar sits 24dp below the
        // second item.
        LiveClassOnDashboardCTALoadingUI(modifier = Modifier.padding(top = 8.dp))
    }
}

@Composable
fun LiveClassOnDashboardItemShimmerUI(modifier: Modifier = Modifier){
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
    ) {
        Column (
            Modifier
                .padding(4.dp)
                .fillMaxWidth()
                .height(136.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With the Column's 4dp padding the bars start at 86dp, which leaves a 10dp gap after
            // the block, since the block spans 4dp to 76dp.
            showShimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 4.dp)
                    .height(16.dp)
                    .width(80.dp),
                cornerRadius = 4.dp
            ) { }
            showShimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 13.dp)
                    .height(13.dp)
                    .width(180.dp),
                cornerRadius = 4.dp
            ) { }
            showShimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 7.dp)
                    .height(13.dp)
                    .width(140.dp),
                cornerRadius = 4.dp
            ) { }
            showShimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 15.dp)
                    .height(10.dp)
                    .width(140.dp),
                cornerRadius = 4.dp
            ) { }
            // The bar insets and heights add up to 91dp (4+16+13+13+7+13+15+10), and this spacer's
            // 14+24dp brings the stack to 129dp, the same height as the block.
            Spacer(
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 0.dp)
                    .height(24.dp)
                    .fillMaxWidth()
            )
        }
        showShimmer(
            modifier = Modifier
                .padding(4.dp)
                .width(72.dp)
                .height(129.dp),
            cornerRadius = 12.dp
        ) { }
    }
}

@Composable
fun LiveClassOnDashboardCTALoadingUI(modifier: Modifier = Modifier){
    showShimmer(
        modifier = modifier.fillMaxWidth().height(40.dp),
        cornerRadius = 8.dp
    ) { }
}
