package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A category (exam) of the live panel's filter. isSelected comes from the server (the category is
 * offered in the row); isChecked is the one the user has picked, kept on the client.
 */
@Keep
data class Category(
	@SerializedName("_id")
	val _id: String = "",
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("count")
	val count: Int = 0,
	@SerializedName("icon")
	val icon: String? = null,
	@SerializedName("isSelected")
	var isSelected: Boolean = false,
	@SerializedName("testCount")
	val testCount: Int = 0,
	@SerializedName("quizCount")
	val quizCount: Int = 0,
	@SerializedName("isFilter")
	val isFilter: Boolean = false,
	var isChecked: Boolean = false
)
