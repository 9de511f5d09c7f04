/*
 * Map guarded by a lock, with an int counter kept beside it. Every write goes through
 * appendAction, where code 0 puts, 1 removes, and 2 removes only while the key still maps to an
 * equal value.
 */
package api2;

import java.util.HashMap;
import java.util.Map;

public class VersionedMap<T> {

  private HashMap<String, T> map = new HashMap<>();
  private int version;

  private synchronized void appendAction(int action, String key, T value) {
    if (action == 0) {
      map.put(key, value);  // add
    } else if (action == 1) {
      map.remove(key);  // delete
    } else if (action == 2 && map.get(key) != null && map.get(key).equals(value)) {
      map.remove(key);  // delete only if still mapped to the same value
    }
  }

  public void put(String key, T value) {
    appendAction(0, key, value);
  }

  public synchronized HashMap<String, T> copy() {
    return new HashMap<>(map);
  }

  public int getVersion() {
    return version;
  }

  public boolean isEmpty() {
    return map.isEmpty();
  }

  /**
   * Each given entry removes its key only when the key's current value equals the given one. A
   * non-empty input first resets version to 0.
   */
  public void putAll(HashMap<String, T> map) {
    if (map.size() > 0) {
      version = 0;
    }
    for (Map.Entry<String, T> entry : map.entrySet()) {
      appendAction(2, entry.getKey(), entry.getValue());
    }
  }

  public void incrementVersion() {
    ++version;
  }
}
