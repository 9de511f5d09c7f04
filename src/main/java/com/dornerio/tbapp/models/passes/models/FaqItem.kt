/*
 * Gson-mapped FAQ entry whose question and answer accept either short or long JSON keys, plus an
 * expansion flag.
 */
package com.dornerio.tbapp.models.passes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FaqItem(
	@SerializedName("ques", alternate = ["question"]) val header:String,
	@SerializedName("ans", alternate = ["answer"]) val content:String,
	var isExpanded: Boolean,
	private var position: Int = 0
)
