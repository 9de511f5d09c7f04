package app.mqtt.types;

/**
 * MQTT control packet types, declared in the order of their codes so that ordinal() is the code
 * (0 is reserved).
 */
public enum MqttPacketType {
	RESERVED_ZERO,
	CONNECT,
	CONNACK,
	PUBLISH,
	PUBACK,
	PUBREC,
	PUBREL,
	PUBCOMP,
	SUBSCRIBE,
	SUBACK,
	UNSUBSCRIBE,
	UNSUBACK,
	PINGREQ,
	PINGRESP,
	DISCONNECT,
	AUTH
}
