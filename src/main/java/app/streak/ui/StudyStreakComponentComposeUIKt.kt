/*
 * Chooses what the study streak card shows from the streak status string and two player-source
 * flows: a flag for whether a reel or stream is playing, and a selection pair of playing and
 * revision-attempted flags. The status decides the border. A plain "DailyStreak" status always
 * goes straight to StudyStreakUIComponent. Other statuses switch between the broken-streak view,
 * the celebration animation and StudyStreakUIComponent, with an animation each time the
 * selection's playing flag flips. Without a player source both flows read as false.
 */
package app.streak.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.callbacks.PlayerControlSource
import app.weltario.listener.WeltaRioListener
import app.belreria.compose.BelreRiaBrokenUIComponent
import belreria.getRootCardBorderBrush
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import theme.BaseColors
import ui.leaderboard.getCardBackgroundColor

@Composable
fun StudyStreakComponent(
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?,
    playerControlSource: PlayerControlSource?
) {
    //fetch theme status
    val theme = MaterialTheme.colors
    val isDark = !theme.isLight

    // Collected with lifecycle awareness, so updates arrive only while the lifecycle is at least
    // started; a null source gives false.
    val isPlayingReelOrStream = playerControlSource?.observePlaying()?.collectAsStateWithLifecycle()?.value ?: false
    // we will set border color according to status of root card
    val borderStroke = if(!isPlayingReelOrStream && "BelreRiaBroken" == studyStreakUiData.streakStatus) {
        BorderStroke(width = 1.dp, brush = belreria.getRootCardBorderBrush(isDark, studyStreakUiData))
    } else if("DailyStreakReached" == studyStreakUiData.streakStatus) {
        BorderStroke(width = 1.dp, brush = getStudyStreakRootCardBorderBrush(isDark, studyStreakUiData))
    } else {
        null
    }
    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 1.dp, end = 1.dp, bottom = 3.dp),
        shape = RoundedCornerShape(12.dp),
        border = borderStroke,
        elevation = 2.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(getCardBackgroundColor())
                .height(180.dp), contentAlignment = Alignment.Center
        ) {
            // This status skips the selection flow and passes false as the revision flag, so the
            // celebration animation never launches from here.
            if("DailyStreak" == studyStreakUiData.streakStatus) {
                StudyStreakUIComponent(studyStreakUiData, weltaRioListener, playerControlSource, false)
            }  else {
                // first is read as playing and second as revision attempted. Without a source the
                // pair defaults to (false, false), which gives the broken-streak view for a broken
                // status and StudyStreakUIComponent otherwise.
                val reviseAttemptPair =  playerControlSource?.observeSelection()?.collectAsStateWithLifecycle()?.value
                    ?: Pair(false, false)
                val isPlaying = reviseAttemptPair.first
                val isRevisionSelectedAttemped = reviseAttemptPair.second
                // while a reel or stream is playing, fall back to the normal streak UI
                val effectiveStreakStatus = if(isPlayingReelOrStream) "NoStreak" else studyStreakUiData.streakStatus

                // The transition is keyed only on the playing flag; a status change with the same
                // flag recomposes without animating. Example: with status "DailyStreakReached", no
                // reel playing and selection (true, false), the animation shows. If a reel is
                // playing, the effective status becomes "NoStreak" and StudyStreakUIComponent
                // receives false.
                AnimatedContent(targetState = isPlaying) { isAttemptedStreakPlaying ->
                    if(!isAttemptedStreakPlaying && "BelreRiaBroken" == effectiveStreakStatus) {
                        BelreRiaBrokenUIComponent(studyStreakUiData, weltaRioListener, playerControlSource)
                    } else {

                        val checkToLaunchAnimationComponent =
                            isAttemptedStreakPlaying
                                    && ("DailyStreakReached" == effectiveStreakStatus
                                    || "DailyStreak" == effectiveStreakStatus)

                        if(checkToLaunchAnimationComponent)
                            StudyStreakAnimationComponent(
                                studyStreakUiData,
                                weltaRioListener,
                                playerControlSource
                            )
                        else StudyStreakUIComponent(
                            studyStreakUiData,
                            weltaRioListener,
                            playerControlSource,
                            isRevisionSelectedAttemped
                        )
                    }
                }
            }
        }
    }


}

/**
 * A fixed 15dp inset that depends on neither theme nor data.
 */
fun getCardPadding(): Dp {
    return 15.dp
}

/**
 * Only isDark picks the gradient. Dark runs from black at the top to white by the midpoint. Light
 * runs from the color literal to grey10 by the midpoint, and grey10 fills the lower half.
 */
@Composable
fun getStudyStreakRootCardBorderBrush(
    isDark : Boolean,
    studyStreakUiData: StudyStreakUiData
) : Brush{
    return if(isDark){
        Brush.verticalGradient(listOf(BaseColors.black(),  BaseColors.white(), BaseColors.white()))
    } else Brush.verticalGradient(listOf(Color(0XFF58DB8E), BaseColors.grey10(), BaseColors.grey10()))
}
