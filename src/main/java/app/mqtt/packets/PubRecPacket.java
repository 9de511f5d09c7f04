package app.mqtt.packets;

import app.mqtt.codes.ResultCode;
import app.mqtt.options.DefaultOptions;
import app.mqtt.types.MqttPacketType;

/**
 * A PUBREC packet: the receiver's answer to a QoS 2 PUBLISH with the same packet id.
 */
public final class PubRecPacket {
	private final int packetId;
	private final ResultCode resultCode;
	private final String reasonString;
	private final DefaultOptions options;

	public PubRecPacket(int packetId, ResultCode resultCode, String reasonString, DefaultOptions options) {
		this.packetId = packetId;
		this.resultCode = resultCode;
		this.reasonString = reasonString;
		this.options = options;
	}

	public MqttPacketType getType() {
		return MqttPacketType.PUBREC;
	}

	public int getPacketId() {
		return packetId;
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	/** Null when the packet carries no reason string. */
	public String getReasonString() {
		return reasonString;
	}

	public DefaultOptions getOptions() {
		return options;
	}

	@Override
	public String toString() {
		return "MqttPubRec{packetId=" + packetId + ", resultCode=" + resultCode
				+ (reasonString == null ? "" : ", reasonString=" + reasonString) + ", " + options + "}";
	}
}
