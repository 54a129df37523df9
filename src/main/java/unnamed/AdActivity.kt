package unnamed

import androidx.appcompat.app.AppCompatActivity

/** Activity that can show reward and amount ads; prepareVideo readies them before the first use. */
open class AdActivity : AppCompatActivity() {
    val rewardAd = RewardAdManager()
    private var prepared = false

    fun prepareVideo() {
        if (!prepared) {
            rewardAd.init(this)
            prepared = true
        }
    }
}
