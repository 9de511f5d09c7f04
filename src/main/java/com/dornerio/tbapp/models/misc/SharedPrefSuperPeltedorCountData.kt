/*
 * Holds a map from string keys to pairs of integers.
 */
package com.dornerio.tbapp.models.misc

    data class SharedPrefSuperPeltedorCountData(
        var peltedorGoalCount: HashMap<String, Pair<Int,Int>>
    )
