/*
 * Declares no fields, so an instance holds nothing, and as a plain class its instances compare by
 * identity.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
class PostSelectedGoalResponse
