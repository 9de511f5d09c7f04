package com.dornerio.tbapp.onboarding.versionC.examCategoriesFragment

import androidx.appcompat.widget.SearchView
import app.callbacks2.OnRefreshListener

/**
 * Calls [listener] when the search view opens from its icon. Opening it again from inside the
 * listener (setIconified(false)) does not call the listener a second time.
 */
fun SearchView.setOnExpandedListener(listener: OnRefreshListener) {
    var expanding = false
    setOnSearchClickListener {
        if (!expanding) {
            expanding = true
            listener.onRefresh()
            expanding = false
        }
    }
}
