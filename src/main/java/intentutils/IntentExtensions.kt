package intentutils

import android.content.Intent

/** The intent carries an extra under [key] (whatever its value, null included). */
fun Intent?.isValuePresent(key: String): Boolean = this?.extras?.containsKey(key) == true
