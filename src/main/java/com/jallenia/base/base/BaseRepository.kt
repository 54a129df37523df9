package com.jallenia.base.base

/** Base of the view models' repositories; made by reflection with no arguments. */
open class BaseRepository<T>
