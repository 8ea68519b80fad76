package backend

import java.io.File
import java.net.ServerSocket

/**
 * Starts the back end's stand-in (stubs/server/BackendStub.java) once per test run on a free port of
 * this machine and points the backend.url setting at it, as tools/start-app.sh does for the start.
 */
object BackendStubServer {

    /** Each read points the backend.url setting at the stand-in again, as a test may clear it after use. */
    val url: String get() = started.also { System.setProperty("backend.url", it) }

    private val started: String by lazy {
        // 8090 (the port of the app's own media links, as tools/start-app.sh runs the stand-in) when this run's stand-in
        // binds it, else any free port: another test run's stand-in may hold 8090 and keeps its own users.
        val port = start(8090) ?: start(ServerSocket(0).use { it.localPort }) ?: error("the back end's stand-in did not start")
        "http://localhost:$port/"
    }

    /** The port once the stand-in says that it listens there, or null when it stops first (the port is taken). */
    private fun start(port: Int): Int? {
        val log = File("target/backend-stub.log")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(
            java, "-cp", System.getProperty("backend.stub.classpath"),
            "stubs/server/BackendStub.java", "--port", "$port",
        ).redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 60_000
        while (!log.readText().contains("Back-end stand-in on")) {
            if (!process.isAlive) return null
            check(System.currentTimeMillis() < deadline) { "the back end's stand-in did not start" }
            Thread.sleep(200)
        }
        return port
    }
}
