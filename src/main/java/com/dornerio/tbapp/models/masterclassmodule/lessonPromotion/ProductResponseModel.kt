package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import androidx.annotation.Keep

@Keep
class ProductResponseModel
