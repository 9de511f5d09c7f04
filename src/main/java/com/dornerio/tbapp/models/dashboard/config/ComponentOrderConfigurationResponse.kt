package com.dornerio.tbapp.models.dashboard.config

import androidx.annotation.Keep

@Keep
class ComponentOrderConfigurationResponse
