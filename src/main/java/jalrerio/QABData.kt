/*
 * Wraps one quick-action button label as a string resource id.
 */
package jalrerio

import androidx.annotation.StringRes

data class QABData(@StringRes val component: Int)
