package com.dornerio.tbapp.models.doubts

import com.dornerio.tbapp.models.misc.DorlaVia

/** The tag a doubt screen opened from an analysis is filed under, and the analysis it came from. */
data class DoubtsOnAnalysisResultInformation(
    var dorlaVia: DorlaVia,
    var analysisId: String = ""
)
