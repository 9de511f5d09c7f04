package app.mqtt.codes;

/**
 * Reason codes of a PUBREC packet (MQTT 5); codes from 0x80 up report errors.
 */
public enum ResultCode {
	SUCCESS(0x00),
	NO_MATCHING_SUBSCRIBERS(0x10),
	UNSPECIFIED_ERROR(0x80),
	IMPLEMENTATION_SPECIFIC_ERROR(0x83),
	NOT_AUTHORIZED(0x87),
	TOPIC_NAME_INVALID(0x90),
	PACKET_IDENTIFIER_IN_USE(0x91),
	QUOTA_EXCEEDED(0x97),
	PAYLOAD_FORMAT_INVALID(0x99);

	private final int code;

	ResultCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public boolean isError() {
		return code >= 0x80;
	}
}
