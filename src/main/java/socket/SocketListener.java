/*
 * Declares the callbacks a socket connection reports to: bytes, frames, text and ping frames as
 * they arrive or are sent, handshake steps, the closing and closed states, and errors. Every
 * callback receives the SocketConnection it concerns, so one listener can tell connections apart.
 * Four methods may throw InvalidDataException, which lets a listener reject handshake or resource
 * data.
 */
package socket;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import handshake.Handshake;
import handshake.HandshakeResponse;
import handshake.ServerHandshake;
import handshake.HandshakeData;
import protocol.ClientHandshakeRequest;
import frames.Frame;
import exceptions.InvalidDataException;

public interface SocketListener {

    void onBytesReceived( SocketConnection connection, ByteBuffer bytes );

    void onConnected( SocketConnection connection );

    void onFrameReceived( SocketConnection connection, Frame frame );

    void onHandshakeReceived( SocketConnection connection, HandshakeData handshakedata ) throws InvalidDataException;

    void onHandshakeSent( SocketConnection connection, Handshake handshakeData );

    void onConnectionClosed( SocketConnection connection, int code, String reason, boolean remote );

    void onFrameSent( SocketConnection connection, Frame frame );

    /**
     * onClosing and onConnectionClosed both receive the close code, the reason, and whether the
     * remote side started the close.
     */
    void onClosing( SocketConnection connection, int code, String reason, boolean remote );

    String getResourceDescriptor(SocketConnection connection) throws InvalidDataException;

    void onRemoteCloseRequested( SocketConnection connection, int code, String reason );

    InetSocketAddress getRemoteAddress( SocketConnection connection );

    /**
     * Takes a ClientHandshakeRequest and returns a ServerHandshake. processHandshakeResponse below
     * instead receives a HandshakeResponse to check.
     */
    ServerHandshake createHandshakeResponse(SocketConnection connection, ClientHandshakeRequest request, HandshakeData handshakeData) throws InvalidDataException;

    void processHandshakeResponse(SocketConnection connection, HandshakeData handshakeData, HandshakeResponse handshakeResponse) throws InvalidDataException;

    void onTextReceived( SocketConnection connection, String text );

    void onPingFrame( SocketConnection connection, Frame frame );

    void onSocketError( SocketConnection connection, Exception ex );



}
