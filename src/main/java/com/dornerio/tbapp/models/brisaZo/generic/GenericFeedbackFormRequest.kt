/*
 * Names the product and group for a form request; all fields default to empty.
 */
package com.dornerio.tbapp.models.brisaZo.generic

data class GenericFeedbackFormRequest(
        var productType: String = "",
        var productId: String = "",
        var groupId: String = ""
)
