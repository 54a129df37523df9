/*
 * Base ViewModel that runs a suspending block in viewModelScope and sends its outcome to a success
 * or error callback, so the work is cancelled with the ViewModel.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel2<R : ReflectiveFactory<*>> : ViewModel() {

    /**
     * Built on first access through the no-argument constructor of the class that getReflectClass
     * returns, so that class needs a declared no-arg constructor or newInstance throws.
     */
    private val instance: R by lazy {
        getReflectClass().getDeclaredConstructor().newInstance()
    }

    @Suppress("UNCHECKED_CAST")
    open fun getReflectClass(): Class<R> = TypeResolver.resolveClass(this) as Class<R>

    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            // runCatching turns a thrown exception into a failure result, so it reaches onError
            // instead of the scope.
            val result = runCatching { withContext(Dispatchers.Main) { block() } }
            result.onSuccess { onSuccess(it) }
            result.onFailure { onError(it) }
        }
    }
}
