/*
 * Lets callers ask for permissions with a message and button texts; it always passes its ChainTask
 * and false to showHandlePermissionDialog.
 */
package unnamed

import com.permissionx.guolindev.request.ChainTask
import com.permissionx.guolindev.request.PermissionBuilder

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
        pb.showHandlePermissionDialog(chainTask, false, permissions, message, positiveText, negativeText)
    }
}
