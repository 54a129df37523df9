package unnamed

/** The splash screen's side of the launch steps that SplashHelper runs. */
interface SplashAdListener {
    fun onSplashSkipped()
    fun onLaunchStart()
    fun showAgreementDialog()
    fun proceedAfterSplash()
}
