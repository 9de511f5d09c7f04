// Stand-in for the app's API server (the endpoint AppPrefs.getBaseUrl gives), which can't be reached
// here: the start command (-Dtb.server=<folder>) runs it on a free loopback port, and it answers each
// request from the JSON files that the user wrote in that folder. Not used by the app on a phone.
package apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Answers `METHOD /some/path?query` from `<folder>/METHOD/some/path@query.json` where there is such a
 * file (its query's parameters all in the request, the file naming the most of them first; several
 * parameters are joined with `&`), else from `<folder>/METHOD/some/path.json`, with status 200;
 * else 404 with a small JSON error. Prints one line per request: method, path, query (decoded), the
 * body of a POST, PUT or PATCH, the status and the file that answered.
 */
class ApiServer(folder: File, private val log: (String) -> Unit = { println(it) }) {

    private val root = folder.absoluteFile.normalize()
    private var server: HttpServer? = null

    /** Starts on a free loopback port; returns the base URL to give the app (no trailing slash). */
    fun start(): String {
        val loopback = InetAddress.getLoopbackAddress()
        val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.executor = Executors.newCachedThreadPool { Thread(it, "api-server").apply { isDaemon = true } }
        http.start()
        server = http
        val host = loopback.hostAddress.let { if (':' in it) "[$it]" else it }
        return "http://$host:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.path.orEmpty()
        val query = exchange.requestURI.rawQuery.orEmpty()
        val shown = exchange.requestURI.query.orEmpty()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val file = find(method, path, query)
        val code = if (file != null) 200 else 404
        val json = file?.readBytes()
            ?: """{"success":false,"message":"no file for $method ${path.replace("\\", "\\\\").replace("\"", "\\\"")}"}""".toByteArray()
        val sent = if (method in BODY_METHODS && body.isNotEmpty()) " body: " + body.replace(Regex("\\s*\n\\s*"), " ") else ""
        val from = file?.let { " <- " + it.relativeTo(root).path } ?: ""
        log("[server] $method $path${if (shown.isEmpty()) "" else "?$shown"}$sent -> $code$from")
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, json.size.toLong())
        exchange.responseBody.write(json)
    }

    private fun find(method: String, path: String, query: String): File? {
        val segments = path.split('/').filter { it.isNotEmpty() }
        if (segments.isEmpty() || segments.any { it == "." || it == ".." }) return null
        val dir = File(root, (listOf(method) + segments.dropLast(1)).joinToString(File.separator))
        val name = segments.last()
        val asked = params(query)
        val named = dir.listFiles { f -> f.isFile && f.name.startsWith("$name@") && f.name.endsWith(".json") }.orEmpty()
            .map { it to params(it.name.removePrefix("$name@").removeSuffix(".json")) }
            .filter { (_, wanted) -> asked.containsAll(wanted) }
            .maxByOrNull { (_, wanted) -> wanted.size }
        return named?.first ?: File(dir, "$name.json").takeIf { it.isFile }
    }

    private fun params(query: String): Set<String> =
        query.split('&').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }.toSet()

    companion object {
        private val BODY_METHODS = setOf("POST", "PUT", "PATCH")
    }
}
