package unnamed

import android.app.Application

/** Keeps the Application for the app config side. */
object AppInitializer {
    lateinit var app: Application
    fun init(app: Application) { this.app = app }
}
