package common

import android.content.Context
import com.dornerio.tbapp.base.utils.ToastUtils

/** Shows [message] as a short toast. */
fun Context.toast(message: String?) = ToastUtils.showToast(this, message)
