package com.dornerio.tbapp.ca_module.customViews

import android.content.Context
import com.dornerio.tbapp.ca_module.model.CACommon

/** A short message at the bottom of the news screens. */
class CustomToast {
    fun show(context: Context, message: String) = CACommon.showCustomToast(context, message, false)
}
