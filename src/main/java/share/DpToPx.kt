package share

import android.content.Context
import com.dornerio.tbapp.base.utils.DimenResolver

/** [dp] density-independent pixels in this context's pixels, rounded. */
fun Context.dpToPx(dp: Float): Int = DimenResolver.dpToPx(this, dp)
