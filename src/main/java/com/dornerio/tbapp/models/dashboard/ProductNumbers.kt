/*
 * An empty, memberless class that @Keep shields from code shrinking.
 */
package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

@Keep
class ProductNumbers
