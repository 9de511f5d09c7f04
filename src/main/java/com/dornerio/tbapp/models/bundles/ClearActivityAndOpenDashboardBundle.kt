package com.dornerio.tbapp.models.bundles

/** Asks to close the screens above the dashboard and show the dashboard. */
class ClearActivityAndOpenDashboardBundle
