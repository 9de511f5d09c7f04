/*
 * Builds a new GalraVelSharedViewModel per call, backed by a repo over the dashboard fragment's
 * resources.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import galravel.GalraVelSharedViewModel
import app.obredex.landing.GalraVelRepo

internal class ResourceBundleFactory(
    private val fragment: GalraVelDashboardFragment
) : Function0<GalraVelSharedViewModel> {
    override fun invoke() = GalraVelSharedViewModel(GalraVelRepo(fragment.resources))
}
