package com.dornerio.tbapp.ca_module.model

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.dornerio.tbapp.base.utils.ShareUtils

/** Helpers of the current-affairs cards: their HTML, images, sharing and the apps they open. */
object CACommon {

    /** Plain card text as HTML: line breaks kept as <br>, so the text parses back with its paragraphs. */
    fun formattedHtml(text: String): String =
        text.replace("\r\n", "\n").replace("\n", "<br>")

    /**
     * The URL to load a card image from. The image host serves one size, so [width] does not
     * change the URL; protocol-relative URLs get https.
     */
    fun getUrlForImage(url: String?, width: Int): String {
        val imageUrl = url.orEmpty().trim()
        return if (imageUrl.startsWith("//")) "https:$imageUrl" else imageUrl
    }

    fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens [location] in the store: a store or web URL as is, else it is taken as a package name. */
    fun openPlayStore(context: Context, location: String) {
        val uri = if (location.contains("://")) location else "market://details?id=$location"
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            if (!location.contains("://")) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$location"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    /** Shares a picture of [view] with [text]; only the text when the host is not an activity. */
    fun shareImage(context: Context, view: View, text: String) {
        if (context is Activity) {
            val bitmap = ShareUtils.captureViewBitmap(view)
            ShareUtils.shareImage(context, bitmap, text, null, null, 0, context)
        } else {
            ShareUtils.shareText(context, null, text)
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** A short toast; [isLong] shows it for longer. */
    fun showCustomToast(context: Context, message: String, isLong: Boolean) {
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
