/*
 * Unchecked exception, created either with a message or with none.
 */
package unnamed

internal class CallShowException : RuntimeException {
    constructor(cause: String) : super(cause)
    constructor() : super()
}
