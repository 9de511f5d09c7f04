package attributes

import androidx.annotation.Keep

/** Values of the home screen explored analytics event: the name of the screen explored. */
@Keep
data class HomeScreenAttributes(
    var name: String = ""
)
