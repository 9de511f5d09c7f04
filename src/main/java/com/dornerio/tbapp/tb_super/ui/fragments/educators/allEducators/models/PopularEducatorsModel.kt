package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models

import androidx.annotation.Keep

/** One educator card: the card shows the designation as subtitle and the pitch as description. */
@Keep
class PopularEducatorsModel(
    val objectId: String,
    name: String?,
    val designation: String,
    val pitch: String?,
    val photo: String?,
    val coaching: String
) {
    val name: String = name.orEmpty()
    val id: String get() = objectId
    val image: String? get() = photo
    val subtitle: String? get() = designation.ifEmpty { null }
    val description: String? get() = pitch
}
