package app.main;

import c.o.a.b.a_2;

import java.util.List;

public final class PermissionResultCallback implements a_2 {

    public static final PermissionResultCallback instance = new PermissionResultCallback();

    /**
     * Shared stateless instance whose callback ignores the grant result.
     */
    @Override
    public final void a(boolean allGranted, List grantedList, List deniedList) {
        // The permission result is not handled.
    }
}
