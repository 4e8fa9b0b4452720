// Stand-in for the app's own backend, which can't be had here: a small HTTP server on this
// machine (the JDK's com.sun.net.httpserver) that serves every API path the client calls, in the
// client's encoding (answers are Base64 of gzip-compressed JSON {"trail": code, "console": …};
// requests are JSON, gzip-compressed when they say so; the user's token travels in "QGS", the
// device's key in "QGD"). It does the work from its own state — users, tokens, devices, emailed
// codes (logged, not sent), invite codes, orders — and from a small data file of domains, nodes,
// plans and invite codes (stubs/backend/backend-data.json, or -Dbackend.data=FILE).
//
// A host the code names is served under /h/<host>/…: the bundled and pooled API domains (each
// answering as the data file says: "ok", "wrong_trail", "malformed", "http_503"), the IP lookup
// services (this device's address as text), the geo lookup services (a geo record), the
// connectivity probes (204, no body), the trace services (Cloudflare's key=value trace: this
// device's address and the geo record's country) and the event report services (taking the
// posted events).
// A third-party order's pay URL (/pay/<order>) is its pay page: a form whose POST pays the order.
// The time server (SNTP over UDP, on the same port number; the app's setting "ntp.port") answers
// with this machine's clock.
//
// Start it:  mvn -q compile exec:java -Dexec.mainClass=backend.StandInBackend \
//                -Dexec.classpathScope=compile [-Dbackend.port=PORT]     (port 8787 by default)
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class StandInBackend(dataFile: File = File(System.getProperty("backend.data") ?: "stubs/backend/backend-data.json")) {
    private val data = JSONObject(dataFile.readText())
    private val tokenTtlMs = data.optLong("token_ttl_ms", 86_400_000L)
    private var server: HttpServer? = null
    private var timeServer: DatagramSocket? = null

    private class Device(val id: String, var name: String, var ip: String, var lastLogin: Long)

    private class User(val uid: String, var username: String, val createdAt: Long) {
        var vipExpire = 0L
        var vipSource = ""
        var inviteRedeemed = false
        val devices = LinkedHashMap<String, Device>()

        /** The code this user invites others with. */
        val inviteCode = "IN$uid"
    }

    private class Session(val uid: String, val device: String, val issuedAt: Long)

    private class EmailCode(val code: String, val sentAt: Long, var wrongTries: Int = 0)

    private class Order(val orderNo: String, val uid: String, val productId: String, val days: Int, val price: Double) {
        var paidAt = 0L
        var expire = 0L
    }

    private val users = LinkedHashMap<String, User>()
    private val sessions = HashMap<String, Session>()
    private val anonymousOf = HashMap<String, String>()
    private val accountOf = HashMap<String, String>()
    private val codes = HashMap<String, EmailCode>()
    private val usedInvites = HashMap<String, String>()
    private val orders = LinkedHashMap<String, Order>()
    private var nextUid = 100_001

    /** Every code "emailed", oldest first: (address, code). */
    val outbox = mutableListOf<Pair<String, String>>()

    /** Every event batch posted to the report services (the request bodies), oldest first. */
    val reports = mutableListOf<String>()

    val url: String
        get() = "http://127.0.0.1:${server!!.address.port}"

    /** Listens on 127.0.0.1:[port] (0: a free port). */
    fun start(port: Int = 0): StandInBackend {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = Executors.newCachedThreadPool { Thread(it, "stand-in-backend").apply { isDaemon = true } }
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
        timeServer = DatagramSocket(server!!.address).also { Thread({ serveTime(it) }, "stand-in-time").apply { isDaemon = true }.start() }
        return this
    }

    /** SNTP (RFC 4330): each request is answered with this machine's time as the transmit time. */
    private fun serveTime(socket: DatagramSocket) {
        val buffer = ByteArray(48)
        while (true) {
            val request = DatagramPacket(buffer, buffer.size)
            if (runCatching { socket.receive(request) }.isFailure) return
            val now = System.currentTimeMillis()
            // Seconds since 1900, then the fraction of a second in 32 bits.
            val seconds = now / 1000 + 2_208_988_800L
            val fraction = now % 1000 * 0x1_0000_0000L / 1000
            // Only this byte and the transmit time (bytes 40 to 47) are written, and the other
            // bytes stay as the request sent them. Unlike an RFC 4330 server, this one sets no
            // stratum, reference or receive time, and does not copy the request's transmit time
            // into the originate field.
            buffer[0] = 0x1C // leap indicator 0, version 3, mode 4 (server)
            for (i in 0 until 4) {
                buffer[40 + i] = (seconds shr (24 - 8 * i)).toByte()
                buffer[44 + i] = (fraction shr (24 - 8 * i)).toByte()
            }
            socket.send(DatagramPacket(buffer, buffer.size, request.socketAddress))
        }
    }

    fun stop() {
        server?.stop(0)
        timeServer?.close()
    }

    /** The last code emailed to [email], if any. */
    fun lastCodeFor(email: String): String? = synchronized(this) { outbox.lastOrNull { it.first == email }?.second }

    private class Reply(val status: Int, val body: ByteArray, val type: String = "text/plain")

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            Reply(500, (e.message ?: e.javaClass.simpleName).toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath
        if (path.startsWith("/pay/")) return payPage(exchange, path.removePrefix("/pay/"))
        if (!path.startsWith("/h/")) return api(exchange, path)
        val host = path.removePrefix("/h/").substringBefore('/')
        val rest = path.removePrefix("/h/$host").ifEmpty { "/" }
        val ip = exchange.remoteAddress.address.hostAddress
        return when {
            host in strings("ip_services") -> Reply(200, "$ip\n".toByteArray())
            host in strings("geo_services") ->
                Reply(200, JSONObject(data.getJSONObject("geo").toString()).toString().toByteArray(), "application/json")
            host in strings("probe_services") -> Reply(204, ByteArray(0))
            host in strings("trace_services") && rest == "/cdn-cgi/trace" -> Reply(200, ("h=$host\nip=$ip\nts=${System.currentTimeMillis() / 1000.0}\n" +
                "loc=${data.getJSONObject("geo").getString("country_code")}\n").toByteArray())
            host in strings("report_services") -> { reports += requestText(exchange); ok(null) }
            else -> when (data.getJSONObject("domains").optString(host, "unknown")) {
                "ok" -> api(exchange, rest)
                "wrong_trail" -> Reply(200, encode(JSONObject().put("trail", 10001).put("console", "other service")))
                "malformed" -> Reply(200, "<html>not the API</html>".toByteArray(), "text/html")
                "http_503" -> Reply(503, "unavailable".toByteArray())
                else -> Reply(404, "no such host".toByteArray())
            }
        }
    }

    private fun api(exchange: HttpExchange, path: String): Reply {
        val query = exchange.requestURI.rawQuery.orEmpty()
        if (path == "/api/pull/random") {
            val size = Regex("size=(\\d+)").find(query)?.groupValues?.get(1)?.toIntOrNull() ?: 1
            return Reply(200, Random.nextBytes(size.coerceIn(0, 1024) * 1024), "application/octet-stream")
        }
        val body = requestJson(exchange)
        val device = exchange.requestHeaders.getFirst("QGD").orEmpty()
        val token = exchange.requestHeaders.getFirst("QGS").orEmpty()
        val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1"
        val ip = exchange.remoteAddress.address.hostAddress
        val agent = exchange.requestHeaders.getFirst("User-Agent") ?: "Android"
        return when (path) {
            "/api/c_d_check/" -> ok(null)
            "/api/c_d_info/" -> ok(JSONArray(strings("domain_pool").map { "http://$host/h/$it" }))
            "/api/c_a_t_c/" -> ok(data.getJSONObject("admin_config"))
            "/api/u_info/" -> ok(JSONObject().put("fellow", data.getJSONObject("geo").getString("country_code")).put("spikes", ip))
            "/api/v2/s_m_l/" -> ok(menu())
            "/api/u_register/" -> register(device, ip, agent)
            "/api/u_refresh/" -> refresh(token)
            "/api/u_b_email/" -> email(body, device, token, ip, agent)
            "/api/u_g_login/" -> google(body, device, token, ip, agent)
            else -> {
                val session = sessions[token] ?: return forbidden("user not exists")
                if (System.currentTimeMillis() - session.issuedAt > tokenTtlMs) return forbidden("token expired")
                val user = users.getValue(session.uid)
                if (session.device !in user.devices) return forbidden("user not active")
                user.devices.getValue(session.device).apply { lastLogin = System.currentTimeMillis(); this.ip = ip }
                signedIn(path, body, user, token, host)
            }
        }
    }

    private fun signedIn(path: String, body: JSONObject, user: User, token: String, host: String): Reply = when (path) {
        "/api/u_user_info/", "/api/p_u_g_f_v/" -> ok(console(user, token))
        "/api/v2/s_s_l/" -> nodes(body, user, host)
        "/api/u_a_r_d/" -> removeDevice(body, user)
        "/api/u_user_un_bound/" -> unbind(user, sessions.getValue(token).device)
        "/api/u_a_i_r_p/" -> redeem(body, user)
        "/api/p_create_billing/" -> createOrder(user, body.optString("product_id"))
        "/api/p_n_p_c/", "/api/p_p_p_c/" ->
            createOrder(user, body.optString("push").ifEmpty { body.optString("product_id") }) { "http://$host/pay/$it" }
        "/api/p_google_sub/" -> verify(user, body.optString("order_no"), body.optString("receipt"))
        "/api/p_google_restore/" -> restore(user, body)
        "/api/p_b_h/" -> ok(JSONArray(orders.values.filter { it.uid == user.uid && it.paidAt > 0 }.map(::orderJson)))
        else -> Reply(404, "no such path".toByteArray())
    }

    // --- users, tokens, devices -------------------------------------------------------------

    private fun register(device: String, ip: String, agent: String): Reply {
        if (device.isBlank()) return trail(40200)
        val user = users[anonymousOf[device]] ?: newUser("").also { anonymousOf[device] = it.uid }
        return ok(console(user, signIn(user, device, ip, agent)))
    }

    private fun refresh(token: String): Reply {
        val session = sessions.remove(token) ?: return forbidden("user not exists")
        val fresh = UUID.randomUUID().toString()
        sessions[fresh] = Session(session.uid, session.device, System.currentTimeMillis())
        return ok(fresh)
    }

    private fun newUser(username: String) =
        User((nextUid++).toString(), username, System.currentTimeMillis()).also { users[it.uid] = it }

    /** Puts [device] on [user]'s list and gives it a new token. */
    private fun signIn(user: User, device: String, ip: String, agent: String): String {
        user.devices.getOrPut(device) { Device(device, agent, ip, 0L) }.lastLogin = System.currentTimeMillis()
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(user.uid, device, System.currentTimeMillis())
        return token
    }

    private fun console(user: User, token: String): JSONObject {
        val vip = user.vipExpire > System.currentTimeMillis()
        return JSONObject()
            .put("tk", token)
            .put("uid", user.uid)
            .put("username", user.username)
            .put("densities", user.vipExpire)
            .put("horns", if (vip) 1 else 0)
            .put("vip_source", if (vip) user.vipSource else "")
            .put("analysis", user.devices.size)
            .put("amplitudes", data.optInt("max_devices", 5))
            .put("grids", user.inviteCode)
            .put("spirals", "$url/i/${user.inviteCode}")
            .put("create_time", Instant.ofEpochMilli(user.createdAt).toString().replace('T', ' '))
            .put("pressure", JSONArray(user.devices.values.map {
                JSONObject().put("dev_id", it.id).put("dozens", it.name).put("spikes", it.ip)
                    .put("ensign", it.lastLogin).put("metals", it.name).put("username", user.username)
            }))
    }

    private fun email(body: JSONObject, device: String, token: String, ip: String, agent: String): Reply {
        val address = body.optString("chattels").trim().lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address) || device.isBlank()) return trail(40200)
        val code = body.optString("code")
        val now = System.currentTimeMillis()
        if (code.isEmpty()) {
            val last = codes[address]
            if (last != null && now - last.sentAt < 60_000L) return trail(38875)
            val sent = EmailCode("%06d".format(Random.nextInt(1_000_000)), now)
            codes[address] = sent
            outbox += address to sent.code
            println("stand-in backend: code ${sent.code} emailed to $address (not sent)")
            // The client takes a 14873 answer's console as the signed-in user's: the caller's own.
            return ok(sessions[token]?.let { console(users.getValue(it.uid), token) })
        }
        val pending = codes[address] ?: return trail(38810)
        if (pending.wrongTries >= data.optInt("email_code_attempts", 5)) return trail(40949)
        if (pending.code != code) {
            pending.wrongTries++
            return trail(35789)
        }
        codes.remove(address)
        return account(body.optInt("fleet"), address, device, token, ip, agent)
    }

    private fun google(body: JSONObject, device: String, token: String, ip: String, agent: String): Reply {
        val googleToken = body.optString("google_tk")
        if (googleToken.isBlank() || device.isBlank()) return trail(43620)
        return account(body.optInt("fleet"), "google:$googleToken", device, token, ip, agent)
    }

    /** Signs [device] in to the account of [name] (fleet 1), or gives the name to the caller's account (fleet 0). */
    private fun account(fleet: Int, name: String, device: String, token: String, ip: String, agent: String): Reply {
        val owner = users[accountOf[name]]
        if (fleet == 0) {
            val user = sessions[token]?.let { users[it.uid] } ?: return forbidden("user not exists")
            if (owner != null && owner !== user) return trail(41529)
            user.username = name
            accountOf[name] = user.uid
            return ok(console(user, token))
        }
        val user = owner ?: newUser(name).also { accountOf[name] = it.uid }
        return ok(console(user, signIn(user, device, ip, agent)))
    }

    private fun removeDevice(body: JSONObject, user: User): Reply {
        val device = body.optString("dev_id")
        if (body.has("uid") && body.optString("uid") != user.uid) return trail(40200)
        user.devices.remove(device) ?: return trail(38810)
        sessions.values.removeIf { it.uid == user.uid && it.device == device }
        return ok(null)
    }

    private fun unbind(user: User, device: String): Reply {
        if (user.username.isEmpty()) return trail(38810)
        user.devices.remove(device)
        sessions.values.removeIf { it.uid == user.uid && it.device == device }
        val own = users[anonymousOf[device]] ?: newUser("").also { anonymousOf[device] = it.uid }
        return ok(console(own, signIn(own, device, "", "Android")))
    }

    /**
     * Another user's invite code (follow 1: this user was invited, both get the invite days), or one
     * of the data file's codes, each used once: days (follow 2, indicators 1, kicks the days) or a
     * discount offer (follow 2, indicators 2: its campaign, end time and pay infos).
     */
    private fun redeem(body: JSONObject, user: User): Reply {
        val code = body.optString("invite_code").trim().uppercase()
        val inviter = users.values.firstOrNull { it.inviteCode == code && it !== user }
        if (inviter != null) {
            if (user.inviteRedeemed) return trail(38899, JSONObject().put("follow", 1))
            if (System.currentTimeMillis() - user.createdAt > data.optInt("new_user_days", 7) * 86_400_000L) return trail(38900)
            user.inviteRedeemed = true
            listOf(user, inviter).forEach { extendVip(it, data.optInt("invite_days", 30), "invite") }
            return ok(JSONObject().put("follow", 1).put("invite_status", true))
        }
        val invite = (0 until data.getJSONArray("invite_codes").length())
            .map { data.getJSONArray("invite_codes").getJSONObject(it) }
            .firstOrNull { it.getString("code") == code } ?: return trail(38810)
        if (LocalDate.parse(invite.getString("expires")).isBefore(LocalDate.now(ZoneOffset.UTC))) return trail(38896)
        if (code in usedInvites) return trail(38899, JSONObject().put("follow", 0))
        usedInvites[code] = user.uid
        val offer = invite.optJSONArray("push")
        if (offer == null) {
            extendVip(user, invite.getInt("days"), "redeem")
            return ok(JSONObject().put("follow", 2).put("indicators", 1).put("kicks", invite.getInt("days")))
        }
        return ok(JSONObject().put("follow", 2).put("indicators", 2).put("remedy", invite.optString("remedy"))
            .put("etc", System.currentTimeMillis() + invite.getInt("hours") * 3_600_000L).put("push", offer))
    }

    private fun extendVip(user: User, days: Int, source: String) {
        user.vipExpire = maxOf(user.vipExpire, System.currentTimeMillis()) + days * 86_400_000L
        user.vipSource = source
    }

    // --- nodes -------------------------------------------------------------------------------

    /** The data file's nodes on [host] (the request's Host): "{host}", "{address}" and "{port}" are its parts. */
    private fun nodeList(host: String) = JSONArray(data.getJSONArray("nodes").toString().replace("{host}", host)
        .replace("{address}", host.substringBefore(':')).replace("{port}", host.substringAfter(':', "80")))
        .let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

    /** Request: follow (flow), formula (country, micro type or "fast"), seed (city or country), meadow/lantern (buckets). */
    private fun nodes(body: JSONObject, user: User, host: String): Reply {
        val vip = user.vipExpire > System.currentTimeMillis()
        if (body.has("lantern") && !vip) return trail(38897)
        val formula = body.optString("formula")
        val seed = body.optString("seed")
        val picked = nodeList(host).filter { node ->
            when {
                formula.equals("fast", ignoreCase = true) -> node.optString("flow") == "location"
                node.has("micro") -> node.getString("micro").equals(formula, ignoreCase = true) &&
                    (seed.isEmpty() || node.getString("country").equals(seed, ignoreCase = true))
                else -> node.getString("country").equals(formula, ignoreCase = true) &&
                    (seed.isEmpty() || node.getString("city").equals(seed, ignoreCase = true))
            } && (vip || !node.optBoolean("vip"))
        }
        val servers = picked.map { node ->
            JSONObject().put("voice", node.getString("ip")).put("slashes", node.getString("uuid"))
                .put("hits", node.getString("path")).put("transfers", node.getString("type"))
                .put("fellow", node.getString("country")).put("thermocouples", node.optBoolean("vip"))
                .put("workload", 1).put("ladder", node.getInt("seq"))
                .put("mouth", node.getJSONArray("configs"))
        }
        return ok(JSONObject().put("pebbles", if (vip) 1 else 0).put("timber", if (vip) "vip-a" else "free-a")
            .put("athwartship", JSONArray(servers)))
    }

    /** The countries by flow (orchard) and the special flows' micro types (violin). */
    private fun menu(): JSONObject {
        val all = nodeList("")
        val defaults = all.filter { !it.has("micro") }.groupBy { it.getString("flow") }.map { (flow, nodes) ->
            JSONObject().put("canvas", flow).put("pigeons", JSONArray(nodes.groupBy { it.getString("country") }.map { (cc, inCountry) ->
                JSONObject().put("fellow", cc).put("hits", inCountry.first().getString("country_name"))
                    .put("pencils", JSONArray(inCountry.map { it.getString("city") }.filter { it.isNotEmpty() }.distinct()))
            }))
        }
        val specials = all.filter { it.has("micro") }.groupBy { it.getString("flow") }.map { (flow, nodes) ->
            JSONObject().put("canvas", flow).put("pigeons", JSONArray(nodes.groupBy { it.getString("micro") }.map { (micro, ofMicro) ->
                JSONObject().put("saddle", micro).put("dealers", ofMicro.first().optInt("weight"))
                    .put("mittens", JSONArray(ofMicro.map { JSONObject().put("fellow", it.getString("country")).put("hits", it.getString("country_name")) }))
            }))
        }
        return JSONObject().put("orchard", JSONArray(defaults)).put("violin", JSONArray(specials))
    }

    // --- orders ------------------------------------------------------------------------------

    private fun plan(productId: String): JSONObject? = (0 until data.getJSONArray("plans").length())
        .map { data.getJSONArray("plans").getJSONObject(it) }.firstOrNull { it.getString("product_id") == productId }

    /** Answers the new order's number, or what [answer] makes of it (a third-party order's pay URL). */
    private fun createOrder(user: User, productId: String, answer: (String) -> String = { it }): Reply {
        val plan = plan(productId) ?: return trail(40200)
        val order = Order("SO" + (100_000 + orders.size), user.uid, productId, plan.getInt("days"), plan.getDouble("price"))
        orders[order.orderNo] = order
        return ok(answer(order.orderNo))
    }

    /** The pay page of a third-party order: a POST (the page's form) pays it. */
    private fun payPage(exchange: HttpExchange, orderNo: String): Reply {
        val order = orders[orderNo] ?: return Reply(404, "no such order".toByteArray())
        if (exchange.requestMethod == "POST" && order.paidAt == 0L) pay(users.getValue(order.uid), order)
        val page = if (order.paidAt > 0) "<p>Order $orderNo is paid.</p>"
        else "<form method=\"post\"><button>Pay ${order.price} for ${order.productId}</button></form>"
        return Reply(200, page.toByteArray(), "text/html")
    }

    private fun verify(user: User, orderNo: String, receipt: String): Reply {
        val order = orders[orderNo]?.takeIf { it.uid == user.uid } ?: return trail(38810)
        if (receipt.isBlank()) return trail(38810)
        if (order.paidAt == 0L) pay(user, order)
        return ok(console(user, ""))
    }

    private fun restore(user: User, body: JSONObject): Reply {
        val productId = body.optString("product_id")
        if (body.optString("receipt").isBlank() || plan(productId) == null) return trail(38810)
        val order = orders.values.firstOrNull { it.uid == user.uid && it.productId == productId && it.paidAt > 0 }
            ?: Order("SO" + (100_000 + orders.size), user.uid, productId, plan(productId)!!.getInt("days"), 0.0)
                .also { orders[it.orderNo] = it; pay(user, it) }
        return ok(JSONObject().put("densities", maxOf(user.vipExpire, order.expire)))
    }

    private fun pay(user: User, order: Order) {
        order.paidAt = System.currentTimeMillis()
        extendVip(user, order.days, "google")
        order.expire = user.vipExpire
    }

    private fun orderJson(order: Order) = JSONObject().put("order_no", order.orderNo).put("push", order.productId)
        .put("product_id", order.productId).put("price", order.price).put("densities", order.expire)
        .put("start_ts", order.paidAt).put("expire_ts", order.expire).put("status", 1).put("limits", "")

    // --- encoding ----------------------------------------------------------------------------

    private fun strings(key: String): List<String> = data.getJSONArray(key).let { a -> (0 until a.length()).map { a.getString(it) } }

    private fun requestText(exchange: HttpExchange): String {
        val raw = exchange.requestBody.readBytes()
        val bytes = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") {
            GZIPInputStream(raw.inputStream()).readBytes()
        } else raw
        return bytes.toString(Charsets.UTF_8)
    }

    private fun requestJson(exchange: HttpExchange): JSONObject {
        val text = requestText(exchange)
        return if (text.isBlank()) JSONObject() else JSONObject(text)
    }

    private fun encode(json: JSONObject): ByteArray {
        val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(json.toString().toByteArray()) } }
        return Base64.getEncoder().encode(zipped.toByteArray())
    }

    private fun trail(code: Int, console: Any? = null) = Reply(200, encode(JSONObject().put("trail", code).put("console", console ?: JSONObject.NULL)))

    private fun ok(console: Any?) = trail(14873, console)

    /** What the backend answers a request whose token it does not take. */
    private fun forbidden(detail: String) = Reply(403, JSONObject().put("detail", detail).toString().toByteArray(), "application/json")

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull() ?: System.getProperty("backend.port") ?: "8787"
            val backend = StandInBackend().start(port.toInt())
            println("stand-in backend on ${backend.url}; point the app at it with -Dbackend.url=${backend.url} -Dntp.port=$port")
        }
    }
}
