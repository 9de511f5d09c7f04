package app.masterclass.landing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData

// Reads and writes of the landing screen's hoisted state, under the names its pieces use.

internal fun MutableState<Boolean>.setSharedFlag(value: Boolean) { this.value = value }
internal fun MutableState<Boolean>.setPanelVisible(value: Boolean) { this.value = value }
internal fun MutableState<Boolean>.setLoadingFlag(value: Boolean) { this.value = value }
internal fun MutableState<Boolean>.setEnrollFlag(value: Boolean) { this.value = value }
internal fun MutableState<Boolean>.setRefreshFlag(value: Boolean) { this.value = value }
internal fun MutableState<Boolean>.setSwitchState(value: Boolean) { this.value = value }
internal fun State<Boolean>.getLoadingFlag(): Boolean = value

internal fun MutableState<IntOffset>.setOffsetX(value: IntOffset) { this.value = value }
internal fun MutableState<IntOffset>.setOffsetY(value: IntOffset) { this.value = value }

/** The number of upcoming series tabs, null until they are known. */
internal fun getTabCount(state: State<Int?>): Int? = state.value
@JvmName("tabCountOf")
internal fun State<Int?>.getTabCount(): Int? = value

/** The pending join or unjoin; with none pending, an entry whose index is null. */
internal fun getJoinUnjoinData(state: State<MasterclassJoinUnjoinData?>): MasterclassJoinUnjoinData =
    state.value ?: MasterclassJoinUnjoinData("", null, "", false)

internal fun MutableState<MasterclassJoinUnjoinData?>.setJoinUnjoinData(data: MasterclassJoinUnjoinData) { value = data }

/** True for a title with some text in it. */
internal fun String?.isNonEmptyText(): Boolean = !isNullOrEmpty()
