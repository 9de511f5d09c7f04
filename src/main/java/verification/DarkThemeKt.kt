package verification

import android.content.Context
import api2.BaseRepository as ApiRepository
import api2.GsonRequest
import api2.VolleyModule
import com.android.volley.Request
import com.android.volley.Response
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson

/**
 * The mobile verification requests: an OTP by SMS or call to a number, and the check of the OTP
 * the student entered (or the SMS template read by the SMS Retriever). Each answers through its
 * callback with success and the server's message.
 */
class DarkThemeKt(private val context: Context) : ApiRepository() {

    fun requestOtp(mobile: String, onCall: Boolean, source: String, result: (Boolean, String?) -> Unit) {
        val path = "/students/me/mobile/getotp"
        val params = hashMapOf(
            "mobile" to mobile,
            "onCall" to onCall.toString(),
            "appType" to "tb",
            "src" to source
        )
        post(path, params, result)
    }

    fun verifyOtp(mobile: String, otp: String?, template: String?, source: String, result: (Boolean, String?) -> Unit) {
        val path = "/students/me/mobile/confirm"
        val params = HashMap<String, String>()
        if (!otp.isNullOrEmpty()) params["otp"] = otp else if (!template.isNullOrEmpty()) params["template"] = template
        params["mobile"] = mobile
        params["src"] = source
        post(path, params, result)
    }

    private fun post(path: String, params: HashMap<String, String>, result: (Boolean, String?) -> Unit) {
        val request = GsonRequest(
            Request.Method.POST,
            buildLocalizedUrl(path, params),
            EventSuccessSimpleGson::class.java,
            Response.Listener<EventSuccessSimpleGson> { response -> result(response.success, response.message) },
            Response.ErrorListener { error -> result(false, buildErrorMessage(context, path, error, false, false)) }
        )
        request.setRetryPolicy(retryPolicy)
        VolleyModule.addToQueue(request, path)
    }
}
