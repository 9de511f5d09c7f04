/*
 * Builds UNSUBACK packets carrying a shared empty property list and default options, and acts as a
 * single type marker whose equality is identity.
 */
package app.cache;

import collect.Lists;
import collect.Property;

import options.DefaultOptions;

import messages.Message2;

import types.MqttPacketType;

import packets.UnsubAckPacket;

/**
 * Representation of MQTT UNSUBACK packet.
 */
public class UnsubAckPacketType  {

    public static final Property<Message2> properties = Lists.of();

    public static final UnsubAckPacketType instance = new UnsubAckPacketType();

    private UnsubAckPacketType() {
    }

    /**
     * Each packet gets only its identifier; the same static property list is passed every time,
     * and the third argument is null.
     */
    public static UnsubAckPacket create(final int packetIdentifier) {
        return new UnsubAckPacket(packetIdentifier, UnsubAckPacketType.properties, null, DefaultOptions.EMPTY);
    }

    @Override
    public int hashCode() {
        // The UNSUBACK ordinal is a fixed hash, consistent with identity equals because the
        // private constructor runs only for the static instance.
        return MqttPacketType.UNSUBACK.ordinal();
    }

    @Override
    public boolean equals(final Object other) {
        return this == other;
    }

    @Override
    public String toString() {
        return "MqttUnsubAck{}";
    }
}
