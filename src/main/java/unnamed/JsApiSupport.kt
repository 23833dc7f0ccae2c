package unnamed

import android.content.Context
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The managers a portal JS object can be given; the jobs that use one fill it in. */
interface NetworkManager
interface DeviceManager
interface UiManager
interface FileSystem
interface HostManager
interface TimerManager
interface Fuse
interface PortalConfig
interface DrmManager
interface KeyManager
interface PowerManager

typealias VolumeControl = VolumeController

/** One JS object of a firmware: the name the page reaches it under and its class. */
open class FirmwareItem(val id: String, private val apiClass: Class<out JsInterfaceBase>) {
    fun apiClass(): Class<out JsInterfaceBase> = apiClass
}

/** The portal's STB settings (environment values) of one profile, kept in the app's preferences. */
class Settings(context: Context, profile: ProfileEntity) {
    private val prefs = context.getSharedPreferences("stb_settings_" + profile.uuid, Context.MODE_PRIVATE)

    fun getOrNull(key: String): String? = prefs.getString(key, null)

    fun get(key: String): String = getOrNull(key) ?: ""

    fun put(value: Any, key: String) = prefs.edit().putString(key, value.toString()).apply()
}

/** The JSON form the JS objects read from and write to the page. */
object JsonDefaults {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
    }

    @JvmStatic
    fun encodeList(list: List<String?>): String = json.encodeToString(ListSerializer(String.serializer().nullable), list)
}
