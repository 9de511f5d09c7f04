/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package app.settings.model

class Settings2
