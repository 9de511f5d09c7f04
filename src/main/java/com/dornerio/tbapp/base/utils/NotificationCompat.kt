package com.dornerio.tbapp.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Shares a page's text with a snapshot of it: to any app (the system chooser) or straight to
 * Instagram, WhatsApp or Facebook; when that app is not installed the chooser opens instead.
 */
object NotificationCompat {

    private const val INSTAGRAM = "com.instagram.android"
    private const val WHATSAPP = "com.whatsapp"
    private const val FACEBOOK = "com.facebook.katana"

    @JvmStatic
    fun shareAll(context: Context, text: String, bitmap: Bitmap) = shareWithImage(context, text, bitmap, null)

    @JvmStatic
    fun shareInstagram(context: Context, text: String, bitmap: Bitmap) = shareWithImage(context, text, bitmap, INSTAGRAM)

    @JvmStatic
    fun shareWhatsApp(context: Context, text: String, bitmap: Bitmap) = shareWithImage(context, text, bitmap, WHATSAPP)

    /** Facebook takes the quote and the link as text, without a picture. */
    @JvmStatic
    fun shareFacebook(context: Context, quote: String, link: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$quote\n$link")
        }
        start(context, intent, FACEBOOK)
    }

    private fun shareWithImage(context: Context, text: String, bitmap: Bitmap, packageName: String?) {
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "share", null)
        val intent = Intent(Intent.ACTION_SEND).apply {
            if (path != null) {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                type = "text/plain"
            }
            putExtra(Intent.EXTRA_TEXT, text)
        }
        start(context, intent, packageName)
    }

    private fun start(context: Context, intent: Intent, packageName: String?) {
        if (packageName != null) {
            try {
                context.startActivity(Intent(intent).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            } catch (e: ActivityNotFoundException) {
                // the app is not installed: fall back to the chooser
            }
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
