package com.dornerio.tbapp.models.nps

import yl.c_2

data class NPSPostData(
    @c_2("curTime")
    val curTime: String,
    @c_2("data")
    val data: String,
    @c_2("message")
    val message: String,
    @c_2("success")
    val success: Boolean
)
