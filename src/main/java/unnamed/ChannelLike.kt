/*
 * Joins SendSide and ReceiveSide into one type without adding members.
 */
package unnamed

interface ChannelLike<E> : SendSide, ReceiveSide
