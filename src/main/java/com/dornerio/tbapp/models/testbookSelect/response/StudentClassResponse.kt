/*
 * A reply type with no fields, so it keeps none of the body.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep

@Keep
class StudentClassResponse
