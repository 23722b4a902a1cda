package stub.service

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the dictionary web service, which can't be reached here. On 127.0.0.1 it takes the
 * POSTed form fields word and appkey, looks the word up in words.json and answers as the service
 * does: status "0" with the entry as result; a status starting with 1 when the appkey is missing,
 * with 2 when the word is empty or unknown, each with its msg and an empty string as result.
 */
class DictionaryServer {
    private val words = JsonParser().parse(InputStreamReader(javaClass.getResourceAsStream("/words.json"), "UTF-8")).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/zidian/word"

    init {
        server.createContext("/zidian/word") { exchange ->
            val form = exchange.requestBody.reader().readText().split("&")
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val word = form["word"].orEmpty()
            val reply = when {
                form["appkey"].isNullOrEmpty() -> answer("101", "APPKEY为空或不存在")
                word == "" -> answer("201", "汉字为空")
                !words.has(word) -> answer("202", "没有该汉字的信息")
                else -> answer("0", "ok").apply { add("result", words[word]) }
            }
            val body = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    private fun answer(status: String, msg: String) = JsonObject().apply {
        addProperty("status", status)
        addProperty("msg", msg)
        addProperty("result", "")
    }

    fun stop() = server.stop(0)
}
