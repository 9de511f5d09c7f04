/*
 * Converts between Strings and ASCII or UTF-8 bytes; UTF-8 decoding reads a ByteBuffer, puts its
 * position back when decoding succeeds, and handles bad input according to the shared
 * codingErrorAction.
 */
package app.codec;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import exceptions.InvalidDataException;

/**
 * Converts Strings from one representation to another
 * 
 */
public class StringCodec
{
	/**
	 * Static and mutable, so every later decodeUtf8 call sees a change; REPORT makes malformed or
	 * unmappable input raise an exception instead of being replaced or skipped.
	 */
	public static CodingErrorAction codingErrorAction = CodingErrorAction.REPORT; 
	
	public static byte[] toAsciiBytes( String s )
	{
		try {
			return s.getBytes( "ASCII" );
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException( e ); // can't be
		}
	}
	
	public static String fromAsciiBytes( byte[] buf, int off, int len )
	{
		try {
			return new String( buf, off, len, "ASCII" );
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException( e ); // can't be
		}
	}
	
	public static String decodeUtf8( ByteBuffer buf ) throws InvalidDataException {
		Charset charset = Charset.forName( "UTF8" );
		// A fresh decoder per call, so no decoder state carries over between calls.
		CharsetDecoder decoder = charset.newDecoder();
		decoder.onMalformedInput( codingErrorAction );
		decoder.onUnmappableCharacter( codingErrorAction );
		try {
			( (Buffer) buf ).mark();
			String s = decoder.decode( buf ).toString();
			( (Buffer) buf ).reset();
			return s;
		} catch ( CharacterCodingException e ) {
			// Decoding errors surface as InvalidDataException with code 1007, keeping the original
			// exception as its cause.
			throw new InvalidDataException( 1007, e );
		}
	}
	
	public static byte[] toUtf8Bytes( String s ) {
		try {
			return s.getBytes( "UTF8" );
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException( e ); // can't be
		}
	}
}
