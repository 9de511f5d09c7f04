/*
 * Declares a way to open a deep link string from a context.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context

interface DeepLinkOpener {
    fun openLink(context: Context, link: String)
}
