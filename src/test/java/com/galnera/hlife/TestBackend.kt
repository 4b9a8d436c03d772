package com.galnera.hlife

import stubs.server.BackendServer

/** The backend stand-in for the tests: started once, and the host setting points the app at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("hlife.host", it.baseUrl()) }
    }
}
