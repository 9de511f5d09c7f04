package com.dornerio.tbapp.ui.v2.login.activity

import com.google.android.gms.tasks.OnSuccessListener

internal class PseudoIdCallback(private val activity: LoginActivityV2) : OnSuccessListener<String?> {

    override fun onSuccess(userPseudoId: String?) {
        // store the non-empty app instance id as the fb app id
        try {
            // A null or empty instance id is skipped, so no blank id is ever saved.
            if (userPseudoId != null && !userPseudoId.isEmpty()) {
                activity.viewModel.saveFbAppId(userPseudoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
