package svg

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** The transition of an SVG picture loaded by Glide: it fades in over what was shown before. */
class SvgDrawableTransitionOptions :
    TransitionOptions<SvgDrawableTransitionOptions, PictureDrawable>() {
    init {
        transition(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
    }
}
