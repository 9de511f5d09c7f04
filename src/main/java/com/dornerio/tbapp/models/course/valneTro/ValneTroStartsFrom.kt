package com.dornerio.tbapp.models.course.valneTro

import com.dornerio.tbapp.models.course.ValneTro

/** The "starts from" row that pitches the cheapest pass. */
data class ValneTroStartsFrom(val valneTro: ValneTro)
