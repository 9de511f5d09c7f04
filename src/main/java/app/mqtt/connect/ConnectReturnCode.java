package app.mqtt.connect;

public enum ConnectReturnCode {
	/**
	 * Connection accepted
	 */
	SUCCESS,
	/**
	 * The Server does not support the level of the MQTT protocol requested by the Client.
	 */
	UNSUPPORTED_PROTOCOL_VERSION,
	/**
	 * The Client identifier is correct UTF-8 but not allowed by the Server.
	 */
	IDENTIFIER_REJECTED,
	/**
	 * The Network Connection has been made but the MQTT service is unavailable.
	 */
	SERVER_UNAVAILABLE,
	/**
	 * The data in the User Name or Password is malformed.
	 */
	BAD_USER_NAME_OR_PASSWORD,
	/**
	 * The Client is not authorized to connect.
	 */
	NOT_AUTHORIZED;

	/**
	 * Cached once because values() copies the array on every call.
	 */
	private static final ConnectReturnCode[] VALUES = values();

	/**
	 * Get {@link ConnectReturnCode} by int code
	 *
	 * @param code int code
	 * @return matching ConnectReturnCode, null if not found
	 */
	public static ConnectReturnCode fromCode(int code) {
		// Codes outside the enum range yield null rather than throwing, so callers must null-check
		// the result.
		if (code < 0 || code >= VALUES.length) {
			return null;
		}
		// The code is the declaration index, so reordering or inserting constants changes which
		// code maps to which value.
		return VALUES[code];
	}
}
