/*
 * Each call to database builds a new Room instance, so two calls give two handles on the same
 * file. config reads versionCode from the package manager at call time and always sets adsDisabled
 * to false.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.telvovia.stbemu.core.db.room.AppDatabase

/** Builds the app-wide objects. */
class AppModule(private val flags: Int) {

    /** The one database, opened from the app's context; screens query it on the main thread. */
    fun database(context: Context): AppDatabase =
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
            .allowMainThreadQueries()
            .build()

    /** The installed version; the free app shows ads. */
    fun config(context: Context): AppConfig =
        AppConfig(context.packageManager.getPackageInfo(context.packageName, 0).versionCode, false)

    companion object {
        // File name under the app's databases directory; a different name gives Room a new, empty
        // database.
        const val DATABASE_NAME = "app.db"
    }
}
