/*
 * Base ViewModel that creates its repository by reflection and runs requests in viewModelScope.
 * The block runs on Dispatchers.IO, and the callbacks run after it returns.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jallenia.base.ext.clazz
import com.jallenia.base.util.LogUtil

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 open class BaseViewModel<R: BaseRepository<*>>:ViewModel(){
    /**
     * 按泛型类型实例化仓库
     */
       protected val mRepository: R by lazy {
           // Runs on first access of mRepository and needs a no-argument constructor that
           // reflection can call; if it cannot, that first access throws.
           clazz.getDeclaredConstructor().newInstance()
       }

    /**
     * 协程中去异步请求
     * @param block 异步请求内容
     * @param onSuccess 成功回调
     * @param onError 错误回调
     * @return Job
     */
    fun <T> launch(
        block: suspend () -> T,
        success: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
    ) = viewModelScope.launch {
        // runCatching also catches CancellationException, so a cancelled block reaches LogUtil.e
        // and onError.
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            // Runs in viewModelScope's context after withContext returns, and an exception it
            // throws is not caught here.
            success(it)
        }.onFailure {
            LogUtil.e(it)
            onError(it)

        }
    }
}
