package stubs.server;

/** Backend stand-in (not the real server): device endpoints (laundry, drinking water, hair dryer, bath, id bar). Installed by {@link BackendServer#start}. */
final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void install(BackendServer s) {
    }
}
