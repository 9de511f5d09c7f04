/*
 * Holds optional form and form-group ids for before and after a purchase, each defaulting to null.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalPreferencesData(
	val formGroupIdPostPurchase: String? = null,
	val formGroupIdPrePurchase: String? = null,
	val formIdPostPurchase: String? = null,
	val formIdPrePurchase: String? = null
)
