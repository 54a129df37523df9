/*
 * Lets callers ask for permissions with a message and button texts; it always passes its ChainTask
 * and false to showPermissionDialog.
 */
package unnamed

class PermissionRequester(
    private val pb: PermissionBuilder,
    private val chainTask: ChainTask,
) {
    fun request(
        permissions: List<String>,
        message: String,
        positiveText: String,
        negativeText: String?,
    ) {
        pb.showPermissionDialog(chainTask, false, permissions, message, positiveText, negativeText)
    }
}
