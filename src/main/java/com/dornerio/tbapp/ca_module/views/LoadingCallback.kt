/*
 * Loading callback registered under the "loader" key; both hooks do nothing.
 */
package com.dornerio.tbapp.ca_module.views

import zaldazo.BaseLoadingCallback

class LoadingCallback() : BaseLoadingCallback("loader") {
    override fun endLoading(isSuccess: Boolean) {
    }

    override fun startLoading() {
    }

}
