/*
 * Lets an auth packet report which AuthMethodType it uses.
 */
package app.auth;

import methods.AuthMethodType;

public interface HasMethod {

    AuthMethodType getMethod();


}
