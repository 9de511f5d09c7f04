/*
 * Joins Authenticable with HasMethod, so an auth packet also reports its method.
 */
package app.auth;

import common.Authenticable;

public interface AuthPacket extends Authenticable, HasMethod {
}
