/*
 * Base for main-thread dispatchers that names itself in toString. The instance returned by
 * Dispatchers.Main prints as Dispatchers.Main and its immediate variant as
 * Dispatchers.Main.immediate. Any other instance, or one whose main has no immediate variant,
 * falls back to class name and hex address.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.checkParallelism

public abstract class MainCoroutineDispatcher : CoroutineDispatcher() {

    public abstract val immediate: MainCoroutineDispatcher?

    protected val mainName: String?
        get() {
            val main = Dispatchers.Main
            return if (this === main) "Dispatchers.Main" else
                try {
                    if (this === main.immediate) "Dispatchers.Main.immediate" else null
                } catch (e: UnsupportedOperationException) {
                    null /* Immediate is not supported on this dispatcher */
                }
        }

    /**
     * The argument is checked, but the same dispatcher is returned, so no separate limited view is
     * created.
     */
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        return this
    }

    /**
     * Returns a string representation of the object.
     * If [mainName] is not null we return that, otherwise the class name and hex address.
     */
    override fun toString(): String =
        mainName ?: "$classSimpleName@$hexAddress"
}
