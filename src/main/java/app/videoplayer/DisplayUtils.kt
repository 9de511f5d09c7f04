package app.videoplayer

import android.content.Context
import com.dornerio.tbapp.base.utils.DimenResolver

/** Screen sizes and video proportions for sizing the video players. */
object DisplayUtils {

    fun getScreenWidth(context: Context): Int = DimenResolver.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = DimenResolver.getScreenHeight(context)

    /**
     * Height over width of a video of [width] x [height], so that a player [n] pixels wide is
     * n * ratio high; 16:9 (0.5625) when the size is not known yet.
     */
    fun calculateRatio(width: Int, height: Int): Float =
        if (width <= 0 || height <= 0) 9f / 16f else height.toFloat() / width.toFloat()
}
