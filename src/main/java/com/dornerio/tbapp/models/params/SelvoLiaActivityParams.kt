package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the dashboard of a purchased course: the product and its title. */
@Keep
class SelvoLiaActivityParams {
    var productId: String? = null
    var productTitle: String? = null
}
