package stubs.server;

/** Backend stand-in (not the real server): community and messages endpoints (posts lists, circles, activities, messages). Installed by {@link BackendServer#start}. */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void install(BackendServer s) {
    }
}
