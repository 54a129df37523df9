package com.jallenia.callshow

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Real time the waits below give a busy machine before they fail. */
private val patience = Duration.ofSeconds(60)

/** Runs the main looper until [what] gives a value (the requests run on other threads). */
fun <T> await(what: () -> T?): T {
    val deadline = System.nanoTime() + patience.toNanos()
    while (System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no value in time")
}

/** Runs the main looper until [done] holds, giving the server calls on other threads time to end. */
fun waitFor(what: String, done: () -> Boolean) {
    val deadline = System.nanoTime() + patience.toNanos()
    while (System.nanoTime() < deadline) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    error("gave up waiting for $what")
}

/** Creates and shows the next activity that [from] started. */
fun startedBy(from: Activity): Activity {
    waitFor("an activity started by $from") { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        .setup().get()
}

/** The device gets a network with internet access. */
fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
}
