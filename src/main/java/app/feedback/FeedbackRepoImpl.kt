/*
 * Posts feedback categories together with a device summary built from Build fields and the given
 * DisplayMetrics, on BaseRepo's IO dispatcher, and returns the server's BaseResponse.
 */
package app.feedback

import android.os.Build
import android.util.DisplayMetrics
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import feedback2.FeedbackApi
import kotlinx.coroutines.withContext

class FeedbackRepoImpl : BaseRepo() {
    private val api = getRetrofit().create(FeedbackApi::class.java)
    suspend fun postFeedback(categories: String, displayMetrics: DisplayMetrics): BaseResponse<String> =
        withContext(ioDispatcher) {
            val height: Float = displayMetrics.heightPixels.toFloat()
            val width: Float = displayMetrics.widthPixels.toFloat()
            val density: Float = displayMetrics.density

            // Each field is written as Label:value and ends with a "<br>" separator.
            val deviceDetails = "DeviceModel:" + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.BRAND + "<br>" +
                    "AndroidVersion:" + Build.VERSION.SDK_INT + "<br>" +
                    "AppVersion:7160005" + "<br>" +
                    "DeviceHeight:" + height / density + "dp<br>" +
                    "DeviceWidth:" + width / density + "dp<br>" +
                    "Density:" + displayMetrics.density + "<br>"

            // The fixed "android" string is passed as the second argument.
            api.postFeedback(categories, "android", deviceDetails)

        }
}
