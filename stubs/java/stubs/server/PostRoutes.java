package stubs.server;

/** Backend stand-in (not the real server): post detail, interaction, comments and publishing endpoints. Installed by {@link BackendServer#start}. */
final class PostRoutes {
    private PostRoutes() {
    }

    static void install(BackendServer s) {
    }
}
