package com.dornerio.tbapp.models

/** Asks the app to open a product page (by its slug or link) through a deferred deeplink. */
class SelectBannerDeeplinkBundle(val pdpSlug: String) {
    val deferredDeeplink: String get() = pdpSlug
}
