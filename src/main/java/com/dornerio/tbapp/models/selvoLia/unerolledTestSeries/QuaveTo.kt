package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import androidx.annotation.Keep
import com.dornerio.tbapp.models.livePanel.model.TestSeries

/** The test series the student has left and can join again. */
@Keep
class QuaveTo : ArrayList<TestSeries>()
