/*
 * Shared PermissionX request callback for places that need a result callback; it receives the
 * granted and denied lists and leaves them untouched.
 */
package app.main;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class PermissionResultCallback implements RequestCallback {

    public static final PermissionResultCallback instance = new PermissionResultCallback();

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // The permission result is not handled.
    }
}
