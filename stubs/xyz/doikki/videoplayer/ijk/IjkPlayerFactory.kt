// Stand-in for dkplayer's player-ijk (not on Maven Central): plays through the Android MediaPlayer.
package xyz.doikki.videoplayer.ijk

import android.content.Context
import xyz.doikki.videoplayer.player.AndroidMediaPlayer
import xyz.doikki.videoplayer.player.PlayerFactory

class IjkPlayerFactory : PlayerFactory<AndroidMediaPlayer>() {
    override fun createPlayer(context: Context) = AndroidMediaPlayer(context)

    companion object {
        @JvmStatic
        fun create() = IjkPlayerFactory()
    }
}
