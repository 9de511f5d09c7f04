package app.ixmevex.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.extensions.className
import org.json.JSONArray
import org.json.JSONObject

object UpiAppsHelper {

    private val tag = className
    var upiAppsJson: String? = null

    fun loadUpiApps(context: Context) {
        try {
            val packageManager = context.packageManager



            val mainIntent = Intent(Intent.ACTION_MAIN, null)

                mainIntent.addCategory(Intent.CATEGORY_DEFAULT)
                mainIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            // The MAIN action set at construction is replaced here, so the query matches VIEW
            // handlers with the default and browsable categories.
            mainIntent.action = Intent.ACTION_VIEW

            val uri = Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .build()

            mainIntent.data = uri

            val pkgAppsList = context.packageManager
                .queryIntentActivities(mainIntent, 0)


            val upiApps = JSONArray()
            pkgAppsList.forEach { resolveInfo ->
                val app = JSONObject().apply {
                    put("packageName", resolveInfo.activityInfo.packageName)
                    put("appName", resolveInfo.loadLabel(packageManager))
                }
                upiApps.put(app)
            }


            upiApps.toString()

            upiAppsJson = upiApps.toString()

        } catch (e: Exception) {
            // Any failure is only printed, and upiAppsJson keeps its previous value.
            e.printStackTrace()
        }
    }
}
