/*
 * Renders an educator profile for a bottom sheet: a round close button on top and, once loaded, a
 * compact bio with purchase and goal details. Loading is started from a LaunchedEffect, and
 * results arrive through the view model's UI state. Follow actions go back to the view model,
 * while intro and buy actions go to the caller's callbacks.
 */
package mivero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.educator.individual.EducatorProfileViewModel
import app.educator.profile.EducatorBioSection
import app.educator.profile.EducatorBioUiType

@Composable
fun FacultyProfileBottomSheet(
    educatorId: String?,
    source: String?,
    viewModel: EducatorProfileViewModel,
    onClickWatchIntro: (String?) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onCloseClick: () -> Unit
) {
    // Keyed on educatorId, so the profile is fetched on first composition and again only when the
    // id changes. A null id skips the request and leaves whatever state the view model already
    // holds.
    LaunchedEffect(educatorId) {
        educatorId?.let {
            viewModel.getEducatorProfile(
                educatorId = educatorId,
                goalId = source
            )
        }
    }

    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // sheet.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    Column(
        modifier = Modifier
    ){
        // Round close button above the sheet content
        Box(
            modifier = Modifier
                .size(26.dp)
                .align(Alignment.CenterHorizontally)
                .clip(CircleShape)
                .background(MaterialTheme.colors.surface.copy(alpha = 0.7f))
                .clickable { onCloseClick() }
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp),
                tint = MaterialTheme.colors.onSurface
            )
        }

        // Nothing below the close button is drawn until the view model supplies a bio, so the
        // sheet shows only that button while loading or when no bio arrives.
        uiState.facultyBio?.let { educatorBio ->

            val purchaseInfo = uiState.purchaseState
            val courseMeta = uiState.goalMeta

            // Padding comes before the clip, so the 14 dp rounding applies to the section itself
            // inside a 16 dp margin.
            EducatorBioSection(
                modifier = Modifier.padding(16.dp)
                    .clip(RoundedCornerShape(14.dp)),
                facultyProfile = educatorBio,
                purchaseInfo = purchaseInfo,
                goalDetails =  courseMeta,
                onFollowEducatorClick = { isFollowed ->
                    educatorId?.let {
                        // Follow taps are dropped when educatorId is null, since there is no id to
                        // pass to the view model.
                        viewModel.followEducator(
                            isFollowed = isFollowed,
                            educatorId = it
                        )
                    }
                },
                uiType = EducatorBioUiType.Compact,
                onClickWatchIntro = onClickWatchIntro,
                onBuyNowClick = onBuyNowClick
            )
        }
    }
}
