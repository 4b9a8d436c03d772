package stubs.server;

/** Backend stand-in (not the real server): balances, recharge ladders, recharge and pay orders. Installed by {@link BackendServer#start}. */
final class PayRoutes {
    private PayRoutes() {
    }

    static void install(BackendServer s) {
    }
}
