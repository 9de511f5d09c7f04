/*
 * Gson-parsed wrapper holding an optional list of ValbeMexLink entries under "emis".
 */
package com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink

import androidx.annotation.Keep

@Keep
data class ValbeMexLinkData (
        val emis : List<ValbeMexLink>?
)
