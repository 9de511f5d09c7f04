/*
 * Composable header for an educator page. It draws the educator bio section and sends analytics
 * events. Each Unit-keyed LaunchedEffect logs once when its block enters composition, not on every
 * recomposition. Follow toggles call the view model first and then log two events, whose last
 * value is "follow" or "unfollow". If the state has no faculty bio, only the coaching-card event
 * is logged and nothing is drawn.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.educator.individual.IndividualEducatorViewModel
import app.educator.state.IndividualEducatorPageUiState
import obredex.model.PurchaseState

class EducatorHeaderItem(
    private val state: IndividualEducatorPageUiState,
    private val from: String,
    private val source: String,
    private val context: Context,
    private val onCardClick: (url: String) -> Unit,
    private val onSocialClick: (url: String, socialName: String?) -> Unit,
    private val viewModel: IndividualEducatorViewModel,
    private val educatorId: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on Unit, so this runs once per entry into composition. Missing goal or faculty
        // names are sent as fixed placeholder strings, not null.
        LaunchedEffect(Unit) {
            // isPurchased is true only when purchaseState is PurchaseState.Purchased. Every other
            // state reports false.
            logCoachingCardClick(
                from = from,
                goalId = state.goalMeta?.goalName ?: "empty goal name",
                title = state.facultyBio?.facultyName ?: "empty faculty name",
                navigationSource = source,
                isPurchased = state.purchaseState is PurchaseState.Purchased,
                context = context
            )
        }
        // When facultyBio is null, the whole block is skipped: no bio section and no
        // educator-click log.
        state.facultyBio?.let { bio ->
            EducatorBioSection(
                bio = bio,
                purchaseState = state.purchaseState,
                goalMeta = state.goalMeta,
                imageSize = 60,
                onCardClick = onCardClick,
                onSocialClick = onSocialClick,
                onFollowToggle = { isFollowing ->
                    viewModel.followEducator(isFollowing, educatorId)
                    if (isFollowing) {
                        // A follow sends the same label to both the explore-open and explore-click
                        // loggers. Only the click logger also gets the navigation origin.
                        logExploreOpen(
                            state = state,
                            context = context,
                            label = "SuperTeacherFollowed",
                            state2 = "follow"
                        )
                        logExploreClick(
                            from = from,
                            state = state,
                            context = context,
                            label = "SuperTeacherFollowed",
                            state2 = "follow"
                        )

                    } else {
                        // The unfollow branch mirrors the follow branch and differs only in the
                        // "unfollow" value.
                        logExploreOpen(
                            state = state,
                            context = context,
                            label = "SuperTeacherFollowed",
                            state2 = "unfollow"
                        )
                        logExploreClick(
                            from = from,
                            state = state,
                            context = context,
                            label = "SuperTeacherFollowed",
                            state2 = "unfollow"
                        )
                    }
                }

            )
            // This effect lives inside the bio block. If facultyBio turns null and later returns,
            // the block re-enters composition and the educator click is logged again.
            LaunchedEffect(Unit) {
                logEducatorClick(
                    state = state,
                    context = context,
                )
            }
        }
    }
}
