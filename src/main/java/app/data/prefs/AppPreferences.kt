package app.data.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored counters: parallax trials left and wallpapers set.
 */
class AppPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun parallaxTrial(): Int = prefs.getInt("parallax_trial", 0)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
