/*
 * Builds PUBREC packets through the static create method. The one instance, made by the private
 * constructor, holds no state, so equality is identity and the hash is the PUBREC ordinal.
 */
package app.mqtt.pubrec;

import app.mqtt.codes.ResultCode;

import app.mqtt.options.DefaultOptions;

import app.mqtt.types.MqttPacketType;

import app.mqtt.packets.PubRecPacket;

/**
 * Immutable PUBREC message
 */
public class PubRecFactory {
	/**
	 * Empty singleton instance of PUBREC
	 */
	public static final PubRecFactory INSTANCE = new PubRecFactory();

	/**
	 * No instance creation allowed
	 */
	private PubRecFactory() {
	}

	/**
	 * Always reports ResultCode.SUCCESS with DefaultOptions.DEFAULT and null for the third
	 * argument; only the packet id varies between calls.
	 */
	public static PubRecPacket create(int packetId) {
		return new PubRecPacket(packetId, ResultCode.SUCCESS, null, DefaultOptions.DEFAULT);
	}

	@Override
	public int hashCode() {
		return MqttPacketType.PUBREC.ordinal();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj;
	}

	@Override
	public String toString() {
		return "MqttPubRec{}";
	}
}
