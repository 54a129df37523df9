/*
 * Inflates the layout by data binding in onCreateView, then in onViewCreated makes the view model
 * from the subclass's first type argument and runs the three init hooks in that order. The loaded
 * flag belongs to the fragment instance, so lazyLoadData runs on its first onResume and not again,
 * even when the view is rebuilt.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.ext.clazz

/**
 * Fragment that binds getLayoutId(), makes its VM, runs initVar/initView/initDataObserver and
 * calls lazyLoadData on its first resume (when it first becomes visible).
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    private var loaded = false

    abstract fun getLayoutId(): Int
    abstract fun initVar()
    abstract fun initView()
    abstract fun initDataObserver()
    abstract fun lazyLoadData()
    open fun appFromBackground() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The binding follows the view's lifecycle, not the fragment's, so its observers stop when
        // the view is destroyed.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes after the binding, so the init hooks can use both; the
        // ViewModelProvider is scoped to this fragment.
        mViewModel = ViewModelProvider(this)[vmClass()]
        initVar()
        initView()
        initDataObserver()
    }

    private fun vmClass(): Class<VM> = clazz

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }
}
