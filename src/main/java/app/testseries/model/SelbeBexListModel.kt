/*
 * Holds a mutable list of test series items, empty by default.
 */
package app.testseries.model

import com.dornerio.tbapp.base_tb_super.ui.fragments.testSeries.allTestSeries.models.SelbeBexListItemModel

data class SelbeBexListModel(
    val testSeriesList: MutableList<SelbeBexListItemModel> = arrayListOf()
)
