/*
 * Declares no fields; because it is not a data class, equals compares identity.
 */
package com.dornerio.tbapp.models.tb_super.testSeries

import androidx.annotation.Keep

@Keep
class SelbeBexResponse
