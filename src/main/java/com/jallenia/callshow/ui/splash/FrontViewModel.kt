package com.jallenia.callshow.ui.splash

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

/** The hot-launch splash makes no requests of its own. */
class FrontViewModel : BaseViewModel<BaseRepository<*>>()
