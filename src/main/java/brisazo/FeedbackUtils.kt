package brisazo

import android.content.Context
import android.media.MediaPlayer
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.view.View

/**
 * Tap feedback on a view: a short vibration and the system click, or the raw sound [soundRes] when
 * one is given.
 */
class FeedbackUtils {
    companion object {
        @JvmStatic
        fun playFeedback(context: Context, view: View?, soundRes: Int?) {
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            if (soundRes == null) {
                view?.playSoundEffect(SoundEffectConstants.CLICK)
                return
            }
            MediaPlayer.create(context, soundRes)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
    }
}
