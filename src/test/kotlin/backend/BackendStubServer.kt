package backend

import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the back end's stand-in (stubs/server/BackendStub.java) once per test run on a free port of
 * this machine and points the backend.url setting at it, as tools/start-app.sh does for the start.
 */
object BackendStubServer {

    /** Each read points the backend.url setting at the stand-in again, as a test may clear it after use. */
    val url: String get() = started.also { System.setProperty("backend.url", it) }

    private val started: String by lazy {
        // 8090 (the port of the app's own media links, as tools/start-app.sh runs the stand-in) when free, else any.
        val port = runCatching { ServerSocket(8090).use { it.localPort } }.getOrElse { ServerSocket(0).use { it.localPort } }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(
            java, "-cp", System.getProperty("backend.stub.classpath"),
            "stubs/server/BackendStub.java", "--port", "$port",
        ).redirectErrorStream(true).redirectOutput(File("target/backend-stub.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 60_000
        while (runCatching { Socket("localhost", port).close() }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "the back end's stand-in did not start" }
            Thread.sleep(200)
        }
        "http://localhost:$port/"
    }
}
