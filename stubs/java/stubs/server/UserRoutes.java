package stubs.server;

/** Backend stand-in (not the real server): the account endpoints beyond log-in (/hlifeuser/*: SMS codes, register, password, schools, user info, log-out, delete). Installed by {@link BackendServer#start}. */
final class UserRoutes {
    private UserRoutes() {
    }

    static void install(BackendServer s) {
    }
}
