package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object PermissionRationaleSnackbar {
    @JvmField
    val permissionGroups = hashMapOf(
        1 to listOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ),
        2 to listOf("android.permission.READ_EXTERNAL_STORAGE")
    )

    /**
     * Requests a group of runtime permissions. If a rationale should be shown, a [Snackbar] with the
     * rationale and a "Try again" action is shown instead of the system request.
     *
     * @param requestCode    key of the permission group, also used as the request code.
     * @param activity       activity which requests the permissions and shows the snackbar.
     * @param rationaleResId resource id of the rationale string.
     * @return whether all permissions of the group are already granted.
     */
    @JvmStatic
    fun requestPermissionGroup(
        requestCode: Int,
        activity: Activity,
        @StringRes rationaleResId: Int
    ): Boolean {
        // An unknown request code gives an empty group, so the method returns true without
        // requesting anything.
        val permissionsGroup = permissionGroups[requestCode] ?: emptyList()
        var allGranted = true
        for (permission in permissionsGroup) {
            // After the first denied permission, the remaining ones are not checked.
            if (allGranted && (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                allGranted = false
            }
        }
        if (!allGranted) {
            // The rationale check always uses READ_EXTERNAL_STORAGE, whichever group was
            // requested.
            if (activity.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )) {
                val rationaleText = activity.getString(rationaleResId)
                // The retry action requests the same group with the same request code.
                val retryListener = RetryClickListener(activity, permissionsGroup, requestCode)
                val durationMs = 8000
                val view = activity.window.decorView.rootView

                val snackbar = Snackbar.make(view, rationaleText, Snackbar.LENGTH_LONG)

                snackbar.setAction("Try again", retryListener)

                val snackbarView = snackbar.view
                val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = 49
                snackbarView.layoutParams = layoutParams

                // Replaces LENGTH_LONG with a custom duration of 8000 ms.
                snackbar.duration = durationMs
                snackbar.show()
            } else {
                ActivityCompat.requestPermissions(activity, permissionsGroup.toTypedArray(), requestCode)
            }
        }
        // Returns false both when the snackbar was shown and when the system request was made.
        return allGranted
    }
}
