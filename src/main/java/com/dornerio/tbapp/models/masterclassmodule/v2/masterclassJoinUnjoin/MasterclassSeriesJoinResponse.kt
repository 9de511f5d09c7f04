package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin

import androidx.annotation.Keep

@Keep
class MasterclassSeriesJoinResponse
