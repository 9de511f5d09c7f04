package com.dornerio.tbapp.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Crops and scales the image to exactly fill outWidth x outHeight. offsetX and offsetY choose
 * which part of the overflow is kept: 0 keeps the left or top edge, 1 keeps the right or bottom
 * edge.
 */
class RoundedCornerTransformation(private val context: Context, private val offsetX: Float = 0F, private val offsetY: Float = 0F) :
    BitmapTransformation() {

        companion object{
            private val KEY_BYTES: ByteArray =  "com.dornerio.tbapp.base.utils.TopRightCropTransformation".toByteArray(Charset.forName("UTF-8"))

        }

    /**
     * Crops `toCrop` to fill given width and height, and scaling toCrop as necessary to fill the
     * given area of the bitmap. If reuse is not null, the crop operation will be performed in
     * place on reuse. Returns null when `toCrop` is null.
     *
     * @param reuse The Bitmap to draw cropped toCrop onto to avoid the need to allocate a new Bitmap.
     * @param toCrop The Bitmap to crop.
     * @param width The width of the final Bitmap in pixels.
     * @param height The height of the final Bitmap in pixels.
     */
    private fun cropBitmap(
        reuse: Bitmap?,
        toCrop: Bitmap?,
        width: Int,
        height: Int,
        offsetX: Float,
        offsetY: Float
    ): Bitmap? {
        if (toCrop == null) {
            return null
        }
        // An image that already has the target size is returned as-is, and reuse is left
        // untouched.
        if (toCrop.width == width && toCrop.height == height) {
            return toCrop
        }

        val m = Matrix()
        var dx:Float =0F
        var dy:Float =0F
        var scale:Float =0F

        // Compares aspect ratios by cross-multiplying. For a 200x100 source and a 100x100 target,
        // scale is 1.0 and dx = (100 - 200) * offsetX, so an offsetX of 0.5 shifts by -50 and
        // keeps the centre. Otherwise the width is matched and the vertical overflow is offset.
        if ((toCrop.width * height) > (width * toCrop.height)) {
            scale = height.toFloat() / toCrop.height.toFloat()
            dx = (width - (scale * toCrop.width)) * offsetX
        } else {
            scale = width.toFloat() / toCrop.width.toFloat()
            dy = (height - (scale * toCrop.height)) * offsetY
        }

        m.setScale(scale, scale)
        m.postTranslate(dx + 0.5f, dy + 0.5f);

        // When no reusable bitmap is given, a new one is allocated with the source's config.
        val hi = reuse ?: Bitmap.createBitmap(width, height, getSafeConfig2(toCrop))

        // Carries the source's alpha setting over to the target, so transparent images stay
        // transparent.
        TransformationUtils.setAlpha(toCrop, hi)

        val canvas = Canvas(hi)
        val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

        canvas.drawBitmap(toCrop, m, paint)
        return hi
    }



    private fun getSafeConfig2(bitmap: Bitmap): Bitmap.Config {
        // Falls back to ARGB_8888 when the source reports no config.
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(KEY_BYTES)
        messageDigest.update(ByteBuffer.allocate(8).putFloat(offsetX).putFloat(offsetY).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        return try {
            val toReuse = pool[outWidth, outHeight, if (toTransform.config != null) toTransform.config else Bitmap.Config.ARGB_8888]
            val transformed: Bitmap? = cropBitmap(toReuse, toTransform, outWidth, outHeight, offsetX, offsetY)
            // If cropBitmap returned the source itself, the pooled bitmap went unused and is
            // handed back to the pool.
            if (toReuse != transformed) {
                pool.put(toReuse)
            }
            transformed
        } catch (e: Exception) {
            // Any failure is recorded, and the untransformed input is shown instead.
            FirebaseCrashlytics.getInstance().recordException(e)

            // Note : in case an exception occurs then return the input as  it is
            toTransform
        }

    }



}
