/*
 * Holds a packet's user properties as a read-only map and compares instances by the contents of
 * that map.
 */
package app.mqtt.options;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user properties (name and value pairs) a packet carries; DEFAULT carries none.
 */
public final class DefaultOptions {

	public static final DefaultOptions DEFAULT = new DefaultOptions(Collections.<String, String>emptyMap());

	private final Map<String, String> userProperties;

	public DefaultOptions(Map<String, String> userProperties) {
		// Copying into a LinkedHashMap keeps the caller's order and cuts off later changes to the
		// caller's map. The unmodifiable wrapper also blocks changes made through the getter. A
		// null map throws NullPointerException here.
		this.userProperties = Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
	}

	public Map<String, String> getUserProperties() {
		return userProperties;
	}

	@Override
	public boolean equals(Object obj) {
		// Map.equals compares entries and ignores their order, so two instances with the same
		// pairs in a different order are equal.
		return obj instanceof DefaultOptions && userProperties.equals(((DefaultOptions) obj).userProperties);
	}

	@Override
	public int hashCode() {
		return userProperties.hashCode();
	}

	@Override
	public String toString() {
		return "userProperties=" + userProperties;
	}
}
