/*
 * Draws a five-star rating control in Jetpack Compose and keeps which stars are highlighted in
 * remembered state. VideoRating holds the list of RatingState values and passes it through
 * StarRatingRow to one RatingStar per entry. Taps travel back up through the same callback chain.
 * Each tap, and each new pageIndex from the view model, rebuilds the list with updateRatings,
 * which highlights a leading run of stars, and the caller is told the tapped star's 1-based
 * position.
 */
package mivero

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.resource_module.R
import garvinor.viewmodels.DalteViaVideoViewModel
import theme.AppTypography
import theme.BaseColors

/**
 * Shows one star icon above its label. The tint comes from the state's own isSelected, and a tap
 * hands the whole state back to the caller.
 */
@Composable
fun RatingStar(
    isSelected: Boolean,
    ratingState: RatingState,
    onRateClick: (RatingState) -> Unit
) {
    Column(
        modifier = Modifier ,
        verticalArrangement = Arrangement.Center
    ) {
            Icon(
                painter = painterResource(R.drawable.ic_star_shape_svg),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = { onRateClick(ratingState) })
                    .size(20.dp)
                    .align(Alignment.CenterHorizontally),
                tint = if (ratingState.isSelected) BaseColors.selectedRatingIcon(MaterialTheme.colors) else BaseColors.unselectedRatingIcon()
            )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
                text = ratingState.rateLevel,
                color = BaseColors.ratingLabel(),
                style = AppTypography.caption,
            )
    }
}

@Composable
fun VideoRating(
    modifier: Modifier = Modifier,
    videoModel: DalteViaVideoViewModel,
    onRateClick: (Int) -> Unit
) {
    // Remembered across recompositions so highlight changes persist; the list order fixes each
    // star's position and therefore the number reported on tap.
    val ratings = remember {
        mutableStateOf(
            listOf(
                RatingState(rateLevel = "Poor"),
                RatingState(rateLevel = "Bad"),
                RatingState(rateLevel = "Average"),
                RatingState(rateLevel = "Good"),
                RatingState(rateLevel = "Excellent")
            )
        )
    }
    // The observed page index maps to a star position one lower, so pageIndex 3 highlights the
    // first three stars and pageIndex 0 highlights none.
    videoModel.pageIndex.observeAsState().value?.let { pageIndex ->
        ratings.value = updateRatings(pageIndex -1, ratings.value)
    }

    ConstraintLayout(
        modifier = modifier,
    ) {
        val (pollTitle, pollVoteOptions) = createRefs()
        Text(
            text = "Rate this Class",
            modifier = Modifier
                .constrainAs(pollTitle) {
                    start.linkTo(parent.start)
                    // Linking both top and bottom to the star row centers the title vertically
                    // against it.
                    top.linkTo(pollVoteOptions.top)
                    bottom.linkTo(pollVoteOptions.bottom)
                },
            color = MaterialTheme.colors.onSurface,
            style =AppTypography.titleMedium

        )
        StarRatingRow(
            ratingStars = ratings.value,
            modifier = Modifier.constrainAs(pollVoteOptions) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(pollTitle.end, margin = 37.dp)
                end.linkTo(parent.end)
            }
        ) { ratingState ->
            val index = ratings.value.indexOf(ratingState)
            ratings.value = updateRatings(index, ratings.value)
            // Reported as 1-based, so tapping Average (index 2) sends 3.
            onRateClick.invoke(index + 1)
        }
    }
}

@Composable
fun StarRatingRow(
    ratingStars: List<RatingState>,
    modifier: Modifier = Modifier,
    onRateClick: (RatingState) -> Unit,
) {
    Row(
        modifier = modifier
    ) {
        ratingStars.forEach { ratingState ->
            RatingStar(
                isSelected = false,
                ratingState = ratingState,
                onRateClick = onRateClick
            )
            // A spacer follows every star, including the last one.
            Spacer(modifier = Modifier.width(21.dp))
        }
    }
}

// Marks every rating up to and including [index] as selected, the rest as unselected.
fun updateRatings(index: Int, ratingList: List<RatingState>): MutableList<RatingState> {
    // Works on a copy so the caller's list is left unchanged; for example, index 2 on five stars
    // gives true, true, true, false, false.
    val newList = ratingList.toMutableList()

    ratingList.forEachIndexed { i, ratingState ->
        newList[i] = newList[i].copy(isSelected = i <= index)
    }

    return newList
}
