/*
 * Formats the numbers the leaderboard rows share and fills in a row's name and picture.
 */
package app.liveclass.polling

import android.widget.ImageView
import android.widget.TextView
import app.extensions.loadUrlWithDefaults
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

/** Texts the leaderboard rows share: "12 Qs Correct" and "8 Sec/Q" (whole seconds). */
internal object RankerBinder {
    fun correctText(ranker: Ranker): String = "${ranker.cc ?: 0} Qs Correct"

    /**
     * toInt truncates, so a tt of 8.9 shows "8 Sec/Q", and a null tt shows 0.
     */
    fun timeText(ranker: Ranker): String = "${(ranker.tt ?: 0f).toInt()} Sec/Q"

    fun bindNameAndImage(ranker: Ranker, name: TextView, image: ImageView) {
        name.text = ranker.name.orEmpty()
        image.loadUrlWithDefaults(ranker.image)
    }
}
