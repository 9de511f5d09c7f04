package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import yl.c_2

/**
 * isMandatory and isMultiSelection carry no key annotation, unlike the other fields. They default
 * to false but stay nullable. Subtitle is the only other optional field. Options and ratings are
 * non-null lists, which may be empty.
 */
@Keep
data class Form(
    @c_2("collection")
    val collection: String,
    @c_2("createdOn")
    val createdOn: String,
    @c_2("docId")
    val docId: String,
    @c_2("globalForType")
    val globalForType: String,
    @c_2("_id")
    val id: String,
    @c_2("isActive")
    val isActive: Boolean,
    @c_2("options")
    val options: List<Option>,
    @c_2("ratings")
    val ratings: List<Int>,
    @c_2("title")
    val title: String,
    @c_2("subtitle")
    val subtitle: String?,
    @c_2("updatedOn")
    val updatedOn: String,
    val isMandatory: Boolean? = false,
    val isMultiSelection: Boolean? = false,
)
