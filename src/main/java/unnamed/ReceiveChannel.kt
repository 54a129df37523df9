/*
 * Adds no members; only joins two supertypes, one parameterized by E.
 */
package unnamed

public interface ReceiveChannel<E> : uo, x81<E>
