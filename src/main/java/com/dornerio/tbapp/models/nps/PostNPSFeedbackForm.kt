package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep

@Keep
class PostNPSFeedbackForm
