/*
 * Holds a Gson-parsed response whose "simpl" JSON key fills a nullable field.
 */
package com.dornerio.tbapp.models.bnpl

import com.google.gson.annotations.SerializedName

data class BNPLEligibilityResponse(
    @field:SerializedName("simpl")
    val simplEligibility: SimplEligibility?
)
