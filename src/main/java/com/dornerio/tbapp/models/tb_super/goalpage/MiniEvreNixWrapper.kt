/*
 * Wraps an untyped mutable list, empty by default, whose items callers must cast.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class MiniEvreNixWrapper(
    val list: ArrayList<Any> = arrayListOf()
)
