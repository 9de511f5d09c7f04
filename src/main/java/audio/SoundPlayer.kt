package audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

/**
 * Plays short raw sounds (answer feedback) from a [SoundPool]: [start] makes the pool, [load]
 * loads a raw resource once, [play] plays a loaded one, [release] frees the pool.
 */
class SoundPlayer(private val context: Context?, private val streamType: Int = AudioManager.STREAM_MUSIC) {

    private var soundPool: SoundPool? = null
    private val soundIds = HashMap<Int, Int>()

    fun start() {
        if (soundPool != null) return
        val usage = if (streamType == AudioManager.STREAM_MUSIC) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_GAME
        soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(usage).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
            .build()
    }

    fun load(resId: Int) {
        val pool = soundPool ?: return
        val ctx = context ?: return
        if (!soundIds.containsKey(resId)) {
            soundIds[resId] = pool.load(ctx, resId, 1)
        }
    }

    /** A sound not loaded yet is skipped. */
    fun play(resId: Int) {
        val pool = soundPool ?: return
        val soundId = soundIds[resId] ?: return
        pool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    fun release() {
        soundPool?.release()
        soundPool = null
        soundIds.clear()
    }
}
