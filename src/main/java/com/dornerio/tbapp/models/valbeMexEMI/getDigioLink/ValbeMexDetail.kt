/*
 * Holds a link string and a mandate id, used as the nested detail of ValbeMexDigioData.
 */
package com.dornerio.tbapp.models.valbeMexEMI.getDigioLink

data class ValbeMexDetail(
        val link: String,
        val mandateId: String
)
