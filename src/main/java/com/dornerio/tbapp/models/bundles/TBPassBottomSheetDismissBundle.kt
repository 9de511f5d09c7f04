package com.dornerio.tbapp.models.bundles

/** Posted on the payment channel to close the pass sheet after a purchase. */
class TBPassBottomSheetDismissBundle(val dismiss: Boolean)
