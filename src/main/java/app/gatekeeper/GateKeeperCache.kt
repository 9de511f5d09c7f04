/*
 * Keeps the latest flags for each app id, keyed by flag name, and returns them as a new list.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    private val cache: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    /**
     * Returns null, not an empty list, when nothing was saved for appId; list order follows map
     * iteration, not the saved order.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val keyMap = cache[appId]
        keyMap?.let {
            val gateKeeperList = ArrayList<GateKeeper>(keyMap.size)
            for (entry in it) {
                gateKeeperList.add(entry.value)
            }

            return gateKeeperList
        }

        return null
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // A new map replaces the old one whole, so flags missing from a later save are dropped;
        // duplicate names keep the last one.
        val keyMap = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach { gateKeeper ->
            keyMap[gateKeeper.name] = gateKeeper
        }

        cache[appId] = keyMap
    }
}
