// Stand-in for the Peltedor stories SDK (not served here): a view to show while stories load.
package com.appsamurai.peltedor.external

interface PeltedorLoadingView {
    val loadingView: android.view.View
}
