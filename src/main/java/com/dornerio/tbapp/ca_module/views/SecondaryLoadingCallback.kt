/*
 * Loading callback under the "loader1" key, used on back press, with empty hooks.
 */
package com.dornerio.tbapp.ca_module.views

import zaldazo.BaseLoadingCallback

class SecondaryLoadingCallback() : BaseLoadingCallback("loader1") {
    override fun endLoading(isSuccess: Boolean) {
    }

    override fun startLoading() {
    }

}
