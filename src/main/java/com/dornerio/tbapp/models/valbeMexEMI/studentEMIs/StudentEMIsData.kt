/*
 * Holds a nullable list of EmiStatus entries; @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import androidx.annotation.Keep

@Keep
data class StudentEMIsData(
    val emis: List<EmiStatus>?
)
