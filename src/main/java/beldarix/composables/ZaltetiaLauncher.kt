package beldarix.composables

import android.content.Context
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams

/** Opens the Zaltetia page of a goal from the free lessons screen. */
object ZaltetiaLauncher {
    fun launch(request: Pair<Context, ZaltetiaFragmentParams>) {
        BaseObreDexModule.initBaseObreDexModule(
            Triple(request.first, request.second, BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT)
        )
    }
}
