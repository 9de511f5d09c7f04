package com.dornerio.tbapp.models.velviRa

/** The row shown once a call back was requested, with the mobile number it goes to. */
data class RequestACallAlreadyRegisterd(
    val mobileNo: String = ""
)
