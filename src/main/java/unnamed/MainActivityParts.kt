package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The main screen's current profile, read from the database. */
class DefaultProfileController(private val store: PlayerStore) {
    var currentProfile: ProfileEntity? = null

    /** Reads the current profile unless it was read before. */
    fun load() {
        if (currentProfile == null) reload()
    }

    /** Reads the current profile again, with the changes saved since. */
    fun reload() {
        currentProfile = store.getCurrentProfile() ?: throw IllegalStateException("No current profile")
    }
}

/** Activity init: the settings row is loaded, then a pending settings load runs. */
class ActivityInitTask(private val initializer: SettingsRepository, private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initializer.awaitReady()
        LoadSettingsCoroutine(activity)(scope)
    }
}

class ProfileLoadTask(private val controller: DefaultProfileController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.load()
}

class ProfileReloadTask(private val controller: DefaultProfileController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.reload()
}

/** The portal-URL dialog's OK: the typed URL is saved to the profile and its portal loaded again. */
class ProfileAction(private val profile: ProfileEntity, private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                activity.profileRepositoryLazy.get().playerDao.updatePortalUrl(url, profile.id)
            }
            activity.portalManager.reload()
        }
    }
}

class PortalUrlClickListener(private val onPositive: (String) -> Unit, private val input: TextView) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = onPositive(input.text.toString())
}

/** Loads the current profile's portal in the screen's scope; a failure goes to its error dialog. */
class PortalManager(private val activity: MainActivity) {
    fun reload() {
        activity.lifecycleScope.launch {
            try {
                activity.loadPortal(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                activity.showErrorDialog(e)
            }
        }
    }
}

/** The snackbar's "Try again": requests the permission group again. */
class RetryClickListener(
    private val activity: Activity,
    private val permissions: List<String>,
    private val requestCode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) =
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
}

fun showMessage(context: Context, title: String, message: String) {
    AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.btn_ok, null).show()
}

/** The value a call gives when it times out. */
fun interface DefaultValue<T> {
    fun provide(): T
}

/** The main screen's start-up flags, kept in shared preferences: loadPending asks for a settings load. */
class SettingsStoreImpl(context: Context) {
    class State(var loadPending: Boolean)

    class Storage(context: Context) {
        private val preferences = context.getSharedPreferences("settings_store", Context.MODE_PRIVATE)

        fun load() = State(preferences.getBoolean("load_pending", false))

        fun save(state: State) = preferences.edit().putBoolean("load_pending", state.loadPending).apply()
    }

    val storage = Storage(context)
    val state = storage.load()
}
