package com.dornerio.tbapp.models.common

import yl.c_2

/**
 * The "terms" JSON key maps to termsAndConditions, which may be null.
 */
data class BookTermsResponse(
    @c_2("terms")
    val termsAndConditions : String?
)
