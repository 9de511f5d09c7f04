package app.garvinor.composables

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.educator.individual.EducatorProfileViewModel
import garvinor.viewmodels.DalteViaVideoViewModel

/**
 * The course video page of a free lesson: the portrait page, or the landscape page (player with
 * the tabs slider) while the device is turned. A promo entity marks the lesson as a preview.
 */
@Composable
fun DalteViaVideoScreen(
    promoViewModel: DalteViaVideoViewModel,
    lessonViewModel: EducatorProfileViewModel,
    goalId: String?,
    parentId: String,
    entityId: String,
    promoEntityId: String?,
    fragmentManager: FragmentManager,
    parentType: String,
    onLessonClick: (String) -> Unit,
    onRateClick: (String?, Int) -> Unit,
    onCtaClick: (String, String) -> Unit,
    onJoinNowClick: (String, String, String) -> Unit,
) {
    val isPreview = promoEntityId != null
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        val uiState = promoViewModel.uiState.collectAsStateWithLifecycle().value
        DalteViaVideoPageLandscape(
            viewModel = promoViewModel,
            goalTitle = uiState.goalMeta?.goalName,
            parentId = parentId,
            entityId = entityId,
            // handed on to the player as its parent id, the slot the portrait page fills with the goal
            contentName = goalId,
            parentType = parentType,
            isDalteVia = isPreview,
            fragmentManager = fragmentManager,
        )
    } else {
        DalteViaVideoPagePortrait(
            viewModel = promoViewModel,
            educatorProfileViewModel = lessonViewModel,
            // the page's goal: the goal slot of the teacher sheet and of the course cards it opens
            courseId = goalId,
            parentId = parentId,
            entityId = entityId,
            goalId = goalId,
            parentType = parentType,
            fragmentManager = fragmentManager,
            isPreview = isPreview,
            onClickWatchIntro = { videoId -> videoId?.let(onLessonClick) },
            onRateClick = onRateClick,
            onBuyClick = onCtaClick,
            onBuyClickWithCoupon = onJoinNowClick,
        )
    }
}
