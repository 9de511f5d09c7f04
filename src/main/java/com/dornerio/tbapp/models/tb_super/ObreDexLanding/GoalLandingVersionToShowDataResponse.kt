package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
class GoalLandingVersionToShowDataResponse
