/*
 * Describes one benefit as a heading, an image string and a non-null list of text points.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import java.util.ArrayList

data class WAIBenefit(
        val heading:String,
        val image:String,
        val points:ArrayList<String>
)
