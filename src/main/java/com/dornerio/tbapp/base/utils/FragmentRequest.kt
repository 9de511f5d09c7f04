package com.dornerio.tbapp.base.utils

/** The fragments that shared modules ask the application to create (NavigationProvider.createFragment). */
enum class FragmentRequest {
    GalraVelDashboardFragment
}
