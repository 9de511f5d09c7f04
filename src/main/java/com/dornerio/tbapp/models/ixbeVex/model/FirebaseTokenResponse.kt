/*
 * Has no fields, so parsing into it keeps none of the response.
 */
package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep

@Keep
class FirebaseTokenResponse
