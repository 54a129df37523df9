package unnamed

/** Ad-capable base of the tools screens; VM is the screen's view model type. */
open class BaseActivity<VM> : AdActivity()
