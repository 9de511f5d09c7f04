/*
 * A class with no fields or members, kept by @Keep.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
class SectionDetailsResponse
