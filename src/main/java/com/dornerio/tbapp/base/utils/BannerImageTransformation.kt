/*
 * A Glide bitmap transformation that cuts off the left third and top quarter of the image and
 * keeps the rest. Any failure is logged to Crashlytics and the original bitmap is returned.
 */
package com.dornerio.tbapp.base.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.charset.Charset
import java.security.MessageDigest

class BannerImageTransformation : BitmapTransformation() {


    companion object {
        private val idBytes =  ("com.dornerio.tbapp." + "BannerImageTransformation").toByteArray(Charset.forName("UTF-8"))
    }

    override fun transform(pool: BitmapPool, toCrop: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return try {
            val startingHeight : Int = toCrop.height
            val startingWidth : Int = toCrop.width
            // For a 900x800 bitmap the crop starts at (300, 200) and is 600x600, and integer
            // division truncates odd sizes.
            val cropBmp = Bitmap.createBitmap(toCrop, startingWidth / 3,startingHeight /4, startingWidth-startingWidth/3, startingHeight- startingHeight/4)
            cropBmp
        } catch (e: Exception) {

            FirebaseCrashlytics.getInstance().recordException(e)

            // Note : in case an exception occurs then return the input as  it is
            toCrop
        }
    }

    /**
     * The key is the same constant for every instance, so all instances share cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }
}
