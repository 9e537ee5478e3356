package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Checks a permission and requests it when it is denied.
 */
class PermissionRequester(private val context: Context) {
    /**
     * Returns true only if the permission is already granted. Otherwise it launches the request
     * and returns false, and the result arrives through the launcher.
     */
    fun checkAndRequest(
        permission: String,
        launcher: ActivityResultLauncher<String>
    ): Boolean {
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            // If access is not granted, request it
            launcher.launch(permission)
            false
        } else {
            // If access is granted, proceed
            true
        }
    }
}
