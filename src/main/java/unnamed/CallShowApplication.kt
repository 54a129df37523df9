package unnamed

import android.app.Application

/** Keeps the Application for code that has no Context at hand. */
object CallShowApplication {
    lateinit var app: Application
    fun init(app: Application) { this.app = app }
}
