/*
 * On a click, asks again for the stored permissions under the same request code, so the activity's
 * permission-result callback receives that code.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat

/** The snackbar's "Try again": requests the permission group again. */
class RetryClickListener(
    private val activity: Activity,
    private val permissions: List<String>,
    private val requestCode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) =
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
}
