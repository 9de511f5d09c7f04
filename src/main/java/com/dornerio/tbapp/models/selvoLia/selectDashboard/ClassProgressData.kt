package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

/** The progress card of the class dashboard: the student's and the class's share of modules, in %. */
@Keep
data class ClassProgressData(
    var myProgress: Double = 0.0,
    var classProgress: Double = 0.0,
    var imageUrl: String = ""
)
