package stubs.server;

/** Backend stand-in (not the real server): object storage: the OSS sts endpoint and the storage PUT/GET of uploaded objects. Installed by {@link BackendServer#start}. */
final class StorageRoutes {
    private StorageRoutes() {
    }

    static void install(BackendServer s) {
    }
}
