/*
 * Shares a text on its own or with a picture, and can target WhatsApp, Messenger or Facebook
 * directly. The constructor used decides the picture source: a bitmap, a layout resource, an image
 * url, or none. shareText tries a ready bitmap first, then the layout drawn into a bitmap, then
 * the url loaded through Glide, and otherwise shares the text alone through ShareUtils. The
 * app-specific methods skip the picture. They send a text intent to one package and fall back to
 * the general text share. The subject line depends only on the masterclass flag.
 */
package app.referral

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.dornerio.tbapp.base.utils.ShareUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dornerio.tbapp.resource_module.R

/**
 * Shares a text, with a picture when one is given: an image url, a ready bitmap or a layout drawn
 * into a bitmap. Sharing falls back to plain text when the picture cannot be had.
 */
class ShareHelper private constructor(
    private val context: Context,
    private val imageUrl: String?,
    private val bitmap: Bitmap?,
    @LayoutRes private val layoutRes: Int,
    private val isMasterclass: Boolean,
) {
    /**
     * No picture source here, so shareText goes straight to the plain text share.
     */
    constructor(context: Context) : this(context, null, null, 0, false)

    /**
     * The layout is inflated and drawn again on every shareText call, never cached.
     */
    constructor(context: Context, @LayoutRes layoutRes: Int) : this(context, null, null, layoutRes, false)

    /**
     * Only a non-blank url counts; the url is used only when there is no bitmap and no layout.
     */
    constructor(context: Context, imageUrl: String?, isMasterclass: Boolean) :
        this(context, imageUrl, null, 0, isMasterclass)

    constructor(context: Context, bitmap: Bitmap?, isMasterclass: Boolean) :
        this(context, null, bitmap, 0, isMasterclass)

    /**
     * Resolved on each read, so it uses the context's current string resources.
     */
    private val subject: String
        get() = context.getString(if (isMasterclass) R.string.masterclass_share else R.string.ask_a_friend)

    /**
     * share, setShareText and shareText all do the same thing.
     */
    fun share(text: String?) = shareText(text)

    /** Shares [text] with this helper's picture. */
    fun setShareText(text: String?) = shareText(text)

    fun shareText(text: String?) {
        // Null text becomes an empty message, so each branch below gets a non-null string.
        val message = text.orEmpty()
        // A given bitmap wins over the layout, and layoutBitmap only runs when bitmap is null. Any
        // picture found here means the url is never loaded.
        val picture = bitmap ?: layoutBitmap()
        when {
            picture != null -> shareWithPicture(picture, message)
            !imageUrl.isNullOrBlank() -> loadAndShare(imageUrl, message)
            else -> ShareUtils.shareText(context, subject, message)
        }
    }

    /**
     * The activity is preferred as the launch context. Null parts are dropped and the rest are
     * joined by a newline, so text "Join" with link "x" gives "Join\nx", and both null gives "".
     */
    fun shareOnWhatsapp(activity: Activity?, text: String?, link: String?) =
        shareToApp(activity ?: context, WHATSAPP, listOfNotNull(text, link).joinToString("\n"))

    fun shareOnMessenger(text: String?) = shareToApp(context, MESSENGER, text.orEmpty())

    /**
     * A blank link is dropped just like a null one, so no trailing newline is added.
     */
    fun shareOnFacebook(text: String?, verificationState: Int, link: String?) =
        shareToApp(context, FACEBOOK, listOfNotNull(text, link?.ifBlank { null }).joinToString("\n"))

    /**
     * Always a plain text share, even when this helper holds a picture.
     */
    fun shareOnMore(text: String?) = ShareUtils.shareText(context, subject, text.orEmpty())

    /** Opens the share sheet of [packageName], or the general chooser when that app is missing. */
    private fun shareToApp(context: Context, packageName: String, text: String) {
        // setPackage limits the intent to that one app; if the app is not installed, startActivity
        // throws the exception caught below.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            .setPackage(packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The fallback keeps the same text and this helper's subject.
            ShareUtils.shareText(context, subject, text)
        }
    }

    private fun layoutBitmap(): Bitmap? {
        // 0 is what the constructors pass when no layout was given.
        if (layoutRes == 0) return null
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        // UNSPECIFIED lets the view take whatever size its content asks for, since nothing
        // constrains it.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        // Bitmap.createBitmap rejects a zero width or height, so an empty layout returns null and
        // the share moves on to the url or plain text.
        if (view.measuredWidth == 0 || view.measuredHeight == 0) return null
        // Children are positioned only by layout, which must run before draw; otherwise the bitmap
        // would come out with everything at 0,0.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }
    }

    private fun shareWithPicture(picture: Bitmap, text: String) {
        // The picture share needs an activity; without one (or when the picture cannot be saved,
        // which shareImage handles) the text goes alone.
        if (context is Activity) ShareUtils.shareImage(context, picture, text, subject, subject, 0, context)
        else ShareUtils.shareText(context, subject, text)
    }

    private fun loadAndShare(url: String, text: String) {
        // The load is asynchronous, so shareText returns before anything is shared; Glide calls
        // the target back on the main thread.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                shareWithPicture(resource, text)

            override fun onLoadFailed(errorDrawable: Drawable?) = ShareUtils.shareText(context, subject, text)

            // The bitmap is handed on at once and this target keeps no reference, so there is
            // nothing to clear.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Package names used with setPackage in shareToApp.
     */
    private companion object {
        const val WHATSAPP = "com.whatsapp"
        const val MESSENGER = "com.facebook.orca"
        const val FACEBOOK = "com.facebook.katana"
    }
}
