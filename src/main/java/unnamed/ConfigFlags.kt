/*
 * Supplies the log and debug switches that CallShowConfig reads.
 */
package unnamed

interface ConfigFlags {
    fun isLogEnabled(): Boolean
    fun isDebugMode(): Boolean
}
