/*
 * Holds an _id, an ffId and a mutable ArrayList of mo strings.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class StudentResponseData(
    val _id : String,
    val ffId : String,
    val mo : ArrayList<String>
)
