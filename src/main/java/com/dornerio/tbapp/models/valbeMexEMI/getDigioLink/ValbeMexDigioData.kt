/*
 * Wraps an optional ValbeMexDetail, which is null when the response carries no mandateDetail.
 */
package com.dornerio.tbapp.models.valbeMexEMI.getDigioLink

data class ValbeMexDigioData(
    val mandateDetail: ValbeMexDetail?
)
