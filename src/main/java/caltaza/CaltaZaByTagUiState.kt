/*
 * Tag-filtered list state; starts loading with no items.
 */
package caltaza

import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel

data class CaltaZaByTagUiState(
   val isLoading: Boolean = true,
   val caltaZa: List<GoalCaltaZaUIModel>? = null
)
