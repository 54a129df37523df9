package unnamed

/**
 * 空操作，用于红包弹窗默认回调。
 */
internal val NoOpAction: () -> Unit = {}
