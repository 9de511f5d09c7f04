/*
 * Holds a page URL, a title and a parameter map, and packs all three into an Android Bundle.
 */
package com.dornerio.tbapp.models.payment.paymentsWebView

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf

@Keep
data class PaymentsWebViewBundle(
    var webUrl: String,
    var title: String,
    var urlParams: HashMap<String, String>
) {
    fun getParamsAsBundle(): Bundle = bundleOf(
        WEB_URL to webUrl,
        PAGE_TITLE to title,
        URL_PARAMS to urlParams
    )

    /**
     * These are the keys under which getParamsAsBundle stores each field, so anything reading that
     * Bundle must look values up with the same keys.
     */
    companion object {
        const val WEB_URL = "webUrl"
        const val PAGE_TITLE = "title"
        const val URL_PARAMS = "urlParams"
    }
}
