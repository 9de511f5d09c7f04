/*
 * Embeds a YouTube player view in Compose inside a padded, rounded box. AndroidView's factory
 * builds the view once and stores it in remembered state, so the disposal effect can release it
 * when the composable leaves composition.
 */
package app.calvevia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView

@Composable
fun ComposeYoutubePlayer(videoId: String, modifier: Modifier) {
    val context = LocalContext.current
    // Holds the created view. It stays null until the factory runs, so release is skipped if
    // disposal comes first.
    val playerView = remember { mutableStateOf<YouTubePlayerView?>(null) }
    DisposableEffect(Unit) {
        onDispose { playerView.value?.release() }
    }
    Box(
        modifier = modifier
            .padding(12.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        AndroidView(factory = {
            YouTubePlayerView(it).also { view -> playerView.value = view }.apply {
                playerUIController.showMenuButton(false)
                playerUIController.showVideoTitle(false)
                playerUIController.showYouTubeButton(false)
                playerUIController.showFullscreenButton(false)
                playerUIController.showPlayPauseButton(true)
                // PlayerInitListener loads videoId once the player is ready. Later changes to
                // videoId are not applied, since the factory runs only once per view and there is
                // no update block.
                initialize(PlayerInitListener(videoId), true)
            }
        })
    }
}
