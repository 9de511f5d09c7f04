package com.dornerio.tbapp.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View

/** Shares text and pictures through the system share sheet, and opens the app's store page. */
object ShareUtils {

    @JvmStatic
    fun shareText(context: Context, subject: String?, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (!subject.isNullOrBlank()) putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        }
        context.startActivity(Intent.createChooser(intent, subject?.ifBlank { null }).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shares [text] followed by [link] on its own line. */
    @JvmStatic
    fun share(context: Context, text: String?, link: String?) =
        shareText(context, null, listOfNotNull(text?.ifBlank { null }, link?.ifBlank { null }).joinToString("\n"))

    @JvmStatic
    fun captureViewBitmap(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return ImageLoader.getBitmap(view)
    }

    /**
     * Shares [bitmap] with [text] through a chooser titled [chooserTitle], started from [activity]
     * for result [requestCode].
     */
    @JvmStatic
    fun shareImage(
        context: Context,
        bitmap: Bitmap,
        text: String?,
        subject: String?,
        chooserTitle: String?,
        requestCode: Int,
        activity: Activity,
    ) {
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, subject?.ifBlank { null } ?: "share", null)
            ?: return shareText(context, subject, text)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            putExtra(Intent.EXTRA_TEXT, text.orEmpty())
            if (!subject.isNullOrBlank()) putExtra(Intent.EXTRA_SUBJECT, subject)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode)
    }

    /** Opens this app's page in the Play Store app, or on the web when there is no store app. */
    @JvmStatic
    fun openPlayStore(context: Context?) {
        context ?: return
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
