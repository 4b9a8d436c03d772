package stubs.server;

/** Backend stand-in (not the real server): the ad server of the app's ad SDK (/ad/init, /ad/request, /ad/reqagain, /ad/preload, /ad/log). Installed by {@link BackendServer#start}. */
final class AdServer {
    private AdServer() {
    }

    static void install(BackendServer s) {
    }
}
