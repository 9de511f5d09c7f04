package com.dornerio.tbapp.models.course.product

import androidx.annotation.Keep

@Keep
class ProductFlagDetails
