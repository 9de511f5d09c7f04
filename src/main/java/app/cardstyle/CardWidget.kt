/*
 * Wraps a CardView in StyledWidget and styles it from string properties in StyleData. The
 * constructor installs either the given CardView or a new one through setView, then reads it back
 * with getView, so this class and the base class share one view. applyStyle runs the base styling
 * first, then sets corner radius, elevation and background, each from its own property key.
 * Dimension strings go through DimensionResolver, and the radius value "h/2" waits for the first
 * layout pass.
 */
package app.cardstyle

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import app.cardstyle.ViewUtils.Companion.parseColorOrNull
import cardmodel.StyleData

/**
 * Extends StyledWidget for CardView implementation
 */
class CardWidget(
    id: String?,
    private val context: Context,
    private val data: StyleData,
    cardView: CardView? = null,
) : StyledWidget(id, context, data) {

    /**
     * The init block replaces this field with the view the base class holds.
     */
    private var cardView: CardView? = cardView

    init {
        setView(cardView ?: CardView(context))
        // Reading the view back from the base class means a null constructor argument still leaves
        // a non-null CardView here.
        this.cardView = getView() as CardView
        this.cardView!!.visibility = View.VISIBLE
    }

    override fun applyStyle() {
        super.applyStyle()
        applyCornerRadius()
        applyElevation()
        applyBackground()
    }

    fun applyCornerRadius() {
        val cornerRadius = data.getProperties()["cr"] as? String
        if (!cornerRadius.isNullOrBlank()) {
            if (cornerRadius == "h/2") {
                // Half of the height is only known once the card has been laid out
                cardView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the radius is set from the first
                        // layout only and later size changes don't update it.
                        getCardViewOrNull()!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height = getCardViewOrNull()!!.height
                        // The pixel height is halved and used directly as the radius in pixels,
                        // so a 100-pixel-high card gets a 50-pixel radius.
                        val pixels = height / 2
                        getCardViewOrNull()!!.radius = pixels.toFloat()
                    }
                })
            } else {
                // Other values such as "8dp" are resolved to pixels, and 0 is the fallback.
                val pixels = DimensionResolver.resolveDimension(context, cornerRadius, 0)
                cardView!!.radius = pixels.toFloat()
            }
        } else {
            // A missing or blank "cr" resets the radius to 0 rather than keeping an earlier value.
            cardView!!.radius = 0f
        }
    }

    fun applyElevation() {
        val elevation = data.getProperties()["shdw"] as? String
        if (!elevation.isNullOrBlank()) {
            // With fallback 10, a non-blank value whose number can't be parsed, such as "xdp",
            // resolves as 10dp.
            val pixels = DimensionResolver.resolveDimension(context, elevation, 10)
            cardView!!.cardElevation = pixels.toFloat()
        } else {
            cardView!!.cardElevation = 0f
        }
    }

    private fun applyBackground() {
        val color = data.getProperties()["bg"] as? String
        // A null result from parseColorOrNull makes the !! throw, and the catch then leaves the
        // current background unchanged. A blank value also leaves it unchanged.
        try {
            if (!color.isNullOrBlank()) {
                cardView!!.setCardBackgroundColor(
                    color.parseColorOrNull()!!
                )
            }
        } catch (e: Exception) {
            // Silent error handling
        }
    }

    fun getCardView(): CardView = cardView!!

    fun getCardViewOrNull(): CardView? = cardView

    fun getContext(): Context = context
}
