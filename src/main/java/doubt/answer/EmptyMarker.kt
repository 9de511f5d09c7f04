/*
 * Declares an empty class with no members, state or behavior.
 */
package doubt.answer

class EmptyMarker
