/*
 * Compose fragment that lists programs from TellaDorViewModel. The first composition starts the
 * load, and the screen shows a centred spinner while uiState.loading is true, then the list
 * component once a list is present. After the view is created, a toast warns when there is no
 * network, but loading is still attempted.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectTellaDor

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.tellador.SelectTellaDorUiComponent
import app.tellador.TellaDorViewModel
import app.ui.components.isDarkMode
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.ui_kit.base.BaseComposeFragment
import theme.BaseColors
import theme.appTheme

class SelectCalveDexFragment  : BaseComposeFragment(){
    /**
     * Scoped to this fragment, so the view model and its state outlive configuration changes.
     */
    private val viewModel: TellaDorViewModel by viewModels()

    companion object{
        fun create(): SelectCalveDexFragment {
            return SelectCalveDexFragment()
        }
    }

    /**
     * Only warns the user; it neither blocks nor retries the load.
     */
    private fun checkInternetConnection() {
        val isInternetAvailable = NetworkUtils.isNetworkAvailable(context)
        if (!isInternetAvailable) {
            ToastUtils.showToast(context, "Internet Connection Not Available")
        }
    }

    @Composable
    override fun renderContent() {
        // Keyed on Unit, so the load runs when the content enters composition and not on later
        // recompositions.
        LaunchedEffect(Unit ){
            viewModel.loadNewProgramCourses()
        }
        // Collection pauses while the lifecycle is below STARTED, and each new state triggers
        // recomposition.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
        appTheme {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background((if(isDarkMode()) BaseColors.darkBackgroundColor() else (Color(0xFFF3FFFC)))),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
               // The spinner takes precedence, so the list shows only after loading ends.
               if(uiState.loading){
                  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                      CircularProgressIndicator(modifier = Modifier.height(35.dp).width(35.dp).align(Alignment.Center),color = BaseColors.progressIndicatorColor(MaterialTheme.colors) ,strokeWidth = 3.dp )
                  }
               }else{
                   // When loading has ended but the list is null, the column stays empty.
                   uiState.list?.let {
                       SelectTellaDorUiComponent(Modifier, it, false, "Skill App Login Screen")
                   }
               }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the context is attached by the time the view exists.
        checkInternetConnection()
    }
}
