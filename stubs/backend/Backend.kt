// Stands in for the app's backend, which can't be had: its REST calls (v1..v8, {code, data} envelope),
// its GraphQL operations (com.obletix.api, dispatched on operationName) and the S3 bucket the
// stubs/com/amazonaws client uploads to. Content comes from seed.json; all else is kept in memory.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

class Backend(val port: Int = 8086, private val applicationKey: String = "local-application-key") {
    private class Session(var phone: String?, var verified: Boolean)
    private class User(val id: Int, val phone: String, val profile: MutableMap<String, JsonElement>) {
        val consents = linkedMapOf<String, String>()
        val hidden = hashSetOf<String>()
        val created = now()
        val identity = "local:${UUID.randomUUID()}"
        var pushToken: String? = null
    }
    private class Sub(val id: Long, val project: Long, val user: Int, var status: String, val lat: String?, val lng: String?) {
        val date = now()
        val answers = linkedMapOf<Long, JsonObject>()
    }
    private class Fail(val status: Int, message: String, val field: String = "base") : Exception(message)
    private class Reply(val status: Int, val body: ByteArray, val type: String = "application/json")

    private val seed = Json.parseToJsonElement(Backend::class.java.getResource("seed.json")!!.readText()).jsonObject
    private fun table(name: String) = seed.getValue(name).jsonArray.map { it.jsonObject }.associateBy { it.long("id") }
    /** The seed's surveys by id; a test may change one before the app fetches it. */
    val projects = table("projects").toMutableMap()
    private val polls = table("polls")
    private val posts = table("posts")
    private val scheme = seed.getValue("referral_scheme").jsonObject
    private val tokens = HashMap<String, Session>()
    private val issued = HashMap<String, java.time.Instant>()
    private val refreshTokens = HashMap<String, Session>()
    private val codes = HashMap<String, String>()
    private val tries = HashMap<String, Int>()
    private val blocked = HashSet<String>()
    private val users = LinkedHashMap<String, User>()
    private val subs = LinkedHashMap<Long, Sub>()
    private val pollSubs = LinkedHashMap<Long, Sub>()
    private val likes = HashMap<Long, MutableSet<Int>>()
    private val assets = HashMap<String, Pair<String, OffsetDateTime>>()
    private val objects = HashMap<String, ByteArray>()
    private val acls = HashMap<String, String>()
    private val usage = ArrayList<JsonObject>()
    private var nextId = 1000L
    private var nextUser = 1
    private var base = "http://localhost:$port"
    private var server: HttpServer? = null

    /** The lowest app version (`Client-App-Version`) served without `app_update`: null (the default) for none. */
    var minAppVersion: String? = System.getProperty("backend.minAppVersion")

    /**
     * The Remote Config values set in the Firebase console (key to value), which the app's Remote Config stand-in
     * fetches; none set, the app keeps its defaults. At start, from the system properties "remoteconfig.KEY"
     * (e.g. -Dremoteconfig.feature_achievements_enabled=true).
     */
    val remoteConfig: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(System.getProperties().stringPropertyNames()
        .filter { it.startsWith("remoteconfig.") }.associate { it.removePrefix("remoteconfig.") to System.getProperty(it) })

    /** The last verification code sent to [phone], as a test would read it from the SMS. */
    @Synchronized fun lastCode(phone: String): String? = codes[phone]

    /** The bytes uploaded to [bucket] under [key], or null. */
    @Synchronized fun uploaded(bucket: String, key: String): ByteArray? = objects["$bucket/$key"]

    /** How long an access token is taken after it is issued; null (the default): for as long as the backend runs. */
    @Volatile var tokenLifetime: java.time.Duration? = null

    /** Ends every session as the back office would: the refresh tokens issued so far are refused. */
    @Synchronized fun revokeRefreshTokens() = refreshTokens.clear()

    /** The push token the app sent for the user of [phone], or null. */
    @Synchronized fun pushToken(phone: String): String? = users[phone]?.pushToken

    /** The device fixes the app's REST requests carried (query lat/lng or submission lat/lng), each as "METHOD /path lat,lng". */
    @Synchronized fun fixes(): List<String> = fixes.toList()
    private val fixes = ArrayList<String>()

    /** The status and the answers (by question id) of the last submission to [project], as the back office sees them. */
    @Synchronized fun submitted(project: Long): Pair<String, Map<Long, JsonObject>>? =
        subs.values.lastOrNull { it.project == project }?.let { it.status to it.answers.toMap() }

    /** Pays submission [id] out as the back office would: it becomes final. */
    @Synchronized fun pay(id: Long) { subs.getValue(id).status = "final" }

    fun start(): Backend = apply {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply { createContext("/", ::handle); start() }
        log("listening on http://localhost:$port/")
        if (remoteConfig.isNotEmpty()) log("remote config: $remoteConfig")
    }

    fun stop() { server?.stop(0); server = null }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            // The app's GzipRequestInterceptor compresses request bodies.
            val body = if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(ex.requestBody) else ex.requestBody
            synchronized(this) { route(ex, body.readBytes()) }
        } catch (e: Fail) {
            json(e.status, errorBody(e))
        } catch (e: Exception) {
            e.printStackTrace()
            json(400, errorBody(Fail(400, e.toString())))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        // No kept-alive connections: a PUT (stubs/com/amazonaws) on one kept from a stopped backend on this port fails.
        ex.responseHeaders.add("Connection", "close")
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun route(ex: HttpExchange, body: ByteArray): Reply {
        val req = "${ex.requestMethod} ${ex.requestURI.path.trimEnd('/')}"
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "localhost:$port")
        val input by lazy { if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(String(body)).jsonObject }
        fun m(pattern: String) = Regex(pattern).matchEntire(req)?.groupValues?.drop(1)

        m("GET /v1/api/token")?.let {
            if (q["application_key"] != applicationKey) throw Fail(403, "Unknown application key", "application_key")
            return ok(obj("token" to issue(Session(null, false))))
        }
        m("POST /v1/users/refresh")?.let {
            val session = refreshTokens[input.str("refresh_token")] ?: throw Fail(403, "Unknown refresh token", "refresh_token")
            return ok(obj("token" to issue(session)))
        }
        m("GET /media/([\\w-]+)\\.png")?.let { (name) -> return png(name.hashCode() and 0x7f7f7f, emptyList()) }
        m("GET /download/app\\.apk")?.let { return apk() }
        m("GET /charts/(\\d+)/(\\d+)\\.png")?.let { (id, qid) -> return png(0x2e5e8c, counts(id.toLong(), qid.toLong())) }
        m("(PUT|GET) /s3/([^/]+)/(.+)")?.let { (method, bucket, key) -> return s3(ex, method, "$bucket/$key", key, "acl" in q, body) }
        m("POST /v1/projects/([^/]+)/namespaces/firebase:fetch")?.let { return json(200, remoteConfigFetch()) }

        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = token?.let { tokens[it] } ?: throw Fail(401, "Invalid or missing token")
        if (tokenLifetime?.let { issued.getValue(token) + it < java.time.Instant.now() } == true) throw Fail(401, "Token expired")
        val user = session.phone?.takeIf { session.verified }?.let { users[it] }
        fun me() = user ?: throw Fail(403, "Not a registered user")
        if (req == "POST /graphql") return json(200, graphql(session, user, input))
        runCatching { (q["lat"] ?: input.obj("submission").str("lat")) to (q["lng"] ?: input.obj("submission").str("lng")) }.getOrNull()
            ?.takeIf { it.first.isNotEmpty() }?.let { (lat, lng) -> fixes += "$req $lat,$lng" }

        m("GET /v1/users/me/check")?.let {
            val outdated = minAppVersion?.let { version(ex.requestHeaders.getFirst("Client-App-Version") ?: "0") < version(it) } == true
            return ok(obj("token_status" to state(session), "required_action" to if (outdated) "app_update" else action(user)))
        }
        m("GET /v8/cards")?.let { return ok(cards(user)) }
        m("POST /v1/cards/(.+)/hide")?.let { (uid) ->
            if (uid !in projects.keys.map { "project_$it" } + polls.keys.map { "poll_$it" } + posts.keys.map { "post_$it" }) throw Fail(404, "No card $uid")
            me().hidden += uid
            return ok(null)
        }
        m("GET /v6/projects/(\\d+)")?.let { (id) -> return ok(survey(project(id), user)) }
        m("GET /v1/projects/(\\d+)/survey_items/(\\d+)/chart")?.let { (id, qid) ->
            val total = counts(id.toLong(), qid.toLong()).sum()
            return ok(obj("image" to obj("url" to "$base/charts/$id/$qid.png?n=$total", "width" to 600, "height" to 400)))
        }
        m("POST /v3/projects/(\\d+)/submissions")?.let { (id) -> return ok(subJson(createSubmission(project(id), me(), input.obj("submission")))) }
        m("(GET|PUT) /v3/submissions/(\\d+)")?.let { (method, id) ->
            val sub = submission(id, me())
            if (method == "PUT") setStatus(sub, input.obj("submission").str("status_event"))
            return ok(subJson(sub))
        }
        m("GET /v2/submissions/(\\d+)/answers")?.let { (id) -> return ok(submission(id, me()).answers.values.toList()) }
        m("POST /v3/submissions/(\\d+)/answers/bulk")?.let { (id) -> return ok(saveAnswers(submission(id, me()), input.getValue("answers").jsonArray)) }
        m("POST /v1/polls/(\\d+)/submissions")?.let { (id) -> return ok(subJson(answerPoll(id.toLong(), me(), input.obj("submission")))) }
        m("POST /v1/users/authorization_token")?.let {
            me().pushToken = input.obj("authorization_token").str("token")
            return ok(null)
        }
        m("GET /v1/users/assets_token")?.let {
            val token = UUID.randomUUID().toString()
            val expires = now(hours = 1)
            assets[token] = me().identity to OffsetDateTime.parse(expires)
            return ok(obj("identity_id" to me().identity, "token" to token, "expires_at" to expires))
        }
        m("POST /v1/users/consents/bulk")?.let { return ok(setConsents(me(), input.getValue("consents").jsonArray)) }
        m("DELETE /v1/users/me")?.let {
            val gone = me()
            users.remove(gone.phone)
            tokens.values.removeIf { it.phone == gone.phone }
            refreshTokens.values.removeIf { it.phone == gone.phone }
            return ok(null)
        }
        m("POST /v1/users/app_usage_stats")?.let { return ok(takeAppUsage(me(), input)) }
        throw Fail(404, "No route for $req")
    }

    /** A dotted version ("1.2.3") as a number that orders as the versions do (up to 999 a part). */
    private fun version(text: String) = text.split('.').take(4).map { it.filter(Char::isDigit).toLongOrNull() ?: 0 }
        .plus(List(4) { 0L }).take(4).fold(0L) { n, part -> n * 1000 + minOf(part, 999) }

    /** The app's package the update downloads: the file of the setting backend.apk, by default the one the build writes. */
    private fun apk(): Reply {
        val file = java.io.File(System.getProperty("backend.apk") ?: "target/app.ap_")
        if (!file.isFile) throw Fail(404, "No app package at $file")
        return Reply(200, file.readBytes(), "application/vnd.android.package-archive")
    }

    /** The app usage uploads taken (StatsApi), each with the id of the user who sent it. */
    @Synchronized fun appUsage(): List<JsonObject> = usage.toList()

    private fun takeAppUsage(u: User, input: JsonObject): Nothing? {
        runCatching { LocalDate.parse(input.str("date")) }.getOrElse { throw Fail(422, "Invalid date ${input["date"]}", "date") }
        if (input["packages"] !is JsonArray || input["events"] !is JsonArray) throw Fail(422, "Packages and events must be lists", "events")
        usage += JsonObject(input + obj("user" to u.id))
        log("app usage of ${input.str("date")}: ${input.getValue("events").jsonArray.size} packages with events")
        return null
    }

    private fun graphql(session: Session, user: User?, body: JsonObject): JsonObject {
        val variables = body["variables"] as? JsonObject ?: JsonObject(emptyMap())
        val input = variables["input"] as? JsonObject ?: JsonObject(emptyMap())
        fun me() = user ?: throw Fail(403, "Not a registered user", "viewer")
        val data = try {
            when (val op = body.str("operationName")) {
                "GetFeedQuery" -> obj("feed" to gql("Feed", "posts" to feedPosts(user)))
                "GetCurrentUser" -> obj("viewer" to user?.let(::viewer))
                "SetUserProfile" -> obj("viewerProfile" to gql("ViewerProfilePayload", "user" to viewer(updateProfile(me(), input))))
                "GetUserActivityQuery" -> activity(me())
                "GetUserConsentListQuery" -> obj("viewer" to user?.let { u ->
                    gql("User", "consents" to u.consents.map { (code, status) -> gql("Consent", "consentCode" to code, "status" to status) })
                })
                "GetProduct" -> obj("product" to product(variables.obj("barcode")))
                "GetVerificationCode" -> obj("login" to login(session, input))
                "SetVerificationCode" -> obj("verificationCode" to verify(input))
                "SetRegistrationBlocked" -> {
                    blocked += input.str("phoneNumber")
                    obj("blockUser" to gql("BlockUserPayload", "errors" to emptyList<String>()))
                }
                "SetRegistrationComplete" -> obj("signup" to signup(session, input))
                "SetPostLike" -> obj("toggleLikePosts" to like(me(), input))
                else -> throw Fail(400, "Unknown operation $op", "operationName")
            }
        } catch (e: Fail) {
            return obj("data" to null, "errors" to listOf(obj("message" to e.message, "path" to listOf(e.field), "extensions" to obj("code" to e.status))))
        }
        return obj("data" to data)
    }

    // Sign-in and sign-up

    private fun issue(session: Session) = UUID.randomUUID().toString().also { tokens[it] = session; issued[it] = java.time.Instant.now() }

    private fun state(s: Session) = when {
        s.phone == null -> "anonymous"
        !s.verified -> "not_verified"
        users[s.phone] == null -> "verified"
        else -> "normal_bee"
    }

    private fun action(u: User?) = when {
        u == null -> ""
        listOf("terms_and_conditions", "privacy_policy").any { u.consents[it] != "agreed" } -> "gdpr"
        age(u) < 16 && u.consents["parental_consent"] != "agreed" -> "parental_consent"
        else -> ""
    }

    private fun age(u: User) = Period.between(OffsetDateTime.parse(u.profile.str("dateOfBirth")).toLocalDate(), LocalDate.now()).years

    private fun login(s: Session, input: JsonObject): JsonObject {
        val phone = input.str("phoneNumber")
        val status = when {
            phone in blocked -> "blocked"
            !Regex("\\d{6,15}").matches(phone.filter { it != ' ' && it != '-' }) -> "invalid_number"
            (tries[phone] ?: 0) >= MAX_TRIES -> "retry_exceeded"
            else -> {
                codes[phone] = Random.nextInt(100000, 1000000).toString()
                tries[phone] = (tries[phone] ?: 0) + 1
                log("verification code for $phone: ${codes[phone]}")
                s.phone = phone
                s.verified = false
                if (phone in users) "existing_user" else "new_user"
            }
        }
        return gql("LoginPayload", "clientMutationId" to input["clientMutationId"], "errors" to emptyList<String>(),
            "hasVerificationTries" to ((tries[phone] ?: 0) < MAX_TRIES), "status" to status)
    }

    private fun verify(input: JsonObject): JsonObject {
        val phone = input.str("phoneNumber")
        val ok = codes[phone] != null && codes[phone] == input.str("verificationCode")
        val session = Session(phone, true).takeIf { ok }
        if (ok) { codes.remove(phone); tries.remove(phone) }
        val refresh = session?.let { s -> UUID.randomUUID().toString().also { refreshTokens[it] = s } }
        return gql("VerificationCodePayload", "clientMutationId" to input["clientMutationId"],
            "errors" to if (ok) emptyList() else listOf("Invalid verification code"),
            "token" to session?.let(::issue), "refreshToken" to refresh, "verifySuccess" to ok, "userId" to users[phone]?.id?.takeIf { ok })
    }

    private fun signup(s: Session, input: JsonObject): JsonObject {
        val phone = input.str("phoneNumber")
        if (!s.verified || s.phone != phone) throw Fail(403, "Phone number not verified", "phoneNumber")
        if (phone in users) throw Fail(422, "User already exists", "phoneNumber")
        if (input.bool("termsAgreed") != true) throw Fail(422, "Terms must be agreed", "termsAgreed")
        val dob = input.str("dateOfBirth").also { OffsetDateTime.parse(it) }
        val user = User(nextUser++, phone, linkedMapOf())
        user.profile += obj("id" to "${user.id}", "phoneNumber" to phone, "phoneNumberCountryCode" to input.str("countryCode"),
            "phoneNumberPrefix" to input.str("prefix"), "firstName" to "", "lastName" to "", "avatarUrl" to null,
            "referalCode" to null, "ownReferalCode" to (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString(""),
            "email" to null, "paypalEmail" to null, "gender" to input["gender"], "dateOfBirth" to dob)
        val marketing = if (input.bool("marketingAgreed") == true) "agreed" else "rejected"
        user.consents += listOf("terms_and_conditions" to "agreed", "privacy_policy" to "agreed", "email" to marketing, "phone_number" to marketing)
        if (input.bool("parentalConsentAgreed") == true) user.consents["parental_consent"] = "agreed"
        users[phone] = user
        return gql("SignupPayload", "token" to issue(s), "user" to viewer(user), "errors" to emptyList<String>())
    }

    // Profile, consents and activity

    private fun viewer(u: User) = JsonObject(mapOf("__typename" to JsonPrimitive("User")) + u.profile +
        ("referralScheme" to gql("ReferralScheme", *scheme.entries.map { it.key to it.value }.toTypedArray())))

    private fun updateProfile(u: User, input: JsonObject): User {
        // The app sends "" for a field it holds no value for: that clears it (names are non-null, a null birth date is
        // no change). All fields are checked before any is saved.
        val changes = listOf("firstName", "lastName", "avatarUrl", "paypalEmail", "email", "gender", "dateOfBirth", "referalCode")
            .filter { it in input }.associateWith { key -> (input.getValue(key) as? JsonPrimitive)?.contentOrNull }
            .filterNot { it.key == "dateOfBirth" && it.value == null }
            .mapValues { (key, text) -> if (key.endsWith("Name")) JsonPrimitive(text.orEmpty()) else JsonPrimitive(text?.ifEmpty { null }) }
        for ((key, value) in changes) {
            val text = value.contentOrNull ?: continue
            if (key.endsWith("mail") && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(text)) throw Fail(422, "Invalid email", key)
            if (key == "referalCode" && text != u.profile.str("referalCode") && users.values.none { it != u && it.profile.str("ownReferalCode") == text }) throw Fail(422, "Unknown referral code", key)
            if (key == "dateOfBirth") OffsetDateTime.parse(text)
        }
        u.profile += changes
        return u
    }

    private fun setConsents(u: User, list: JsonArray): List<JsonObject> {
        for (c in list.map { it.jsonObject }) {
            if (c.str("code") !in CONSENTS) throw Fail(422, "Unknown consent ${c.str("code")}", "code")
            if (c.str("status") !in listOf("agreed", "rejected")) throw Fail(422, "Unknown status ${c.str("status")}", "status")
            u.consents[c.str("code")] = c.str("status")
        }
        return u.consents.map { (code, status) -> obj("code" to code, "status" to status) }
    }

    private fun activity(u: User): JsonObject {
        val paid = listOf("completed", "final")
        val currency = scheme.str("payoutCurrency")
        val done = subs.values.filter { it.user == u.id && it.status in listOf("ineligible", "completed", "not_approved", "unpaid", "final") }
        val invites = users.values.filter { it != u && it.profile.str("referalCode") == u.profile.str("ownReferalCode") }
        val earned = invites.filter { i -> subs.values.any { it.user == i.id && it.status in paid } }
        val reward = scheme.getValue("payoutValue").jsonPrimitive.double
        return obj(
            "submissions" to done.map { s ->
                val p = projects.getValue(s.project)
                gql("Submission", "createdAt" to s.date, "id" to "${s.id}", "status" to s.status, "payoutValue" to p["payout_value"],
                    "payoutCurrency" to p["payout_currency"], "payoutCurrencySymbol" to p["payout_currency_symbol"],
                    "project" to gql("Project", "id" to "${s.project}", "name" to p["name"], "forPayment" to (p.bool("for_payment") == true)),
                    "rejectReason" to null)
            },
            "viewer" to gql("User",
                "projectEarnings" to done.filter { it.status in paid }.map { projects.getValue(it.project) }
                    .filter { it.bool("for_payment") == true && it.str("payout_currency") == currency }.sumOf { it.getValue("payout_value").jsonPrimitive.double },
                "invitesEarnings" to reward * earned.size, "payoutCurrency" to currency, "payoutCurrencySymbol" to scheme["payoutCurrencySymbol"],
                "otherEarningsCurrencies" to done.any { projects.getValue(it.project).str("payout_currency") != currency },
                "totalSubmissions" to done.size),
            "invites" to invites.map { i ->
                gql("Invite", "createdAt" to i.created, "id" to "${i.id}", "status" to if (i in earned) "completed" else "started",
                    "payoutValue" to reward, "payoutCurrency" to currency, "payoutCurrencySymbol" to scheme["payoutCurrencySymbol"],
                    "referredUser" to gql("User", "phoneNumberPrefix" to i.profile["phoneNumberPrefix"], "phoneNumber" to i.phone))
            })
    }

    // Feed, posts, polls and products

    private fun cards(u: User?): List<JsonObject> = (
        projects.values.map { obj("uid" to "project_${it.long("id")}", "type" to "project", "project" to survey(it, u)) } +
        polls.values.map { obj("uid" to "poll_${it.long("id")}", "type" to "poll", "poll" to poll(it, u)) } +
        posts.values.filter { it.str("content_type") == "text" }.map { obj("uid" to "post_${it.long("id")}", "type" to "post", "post" to it) }
    ).filter { u == null || it.str("uid") !in u.hidden }

    private fun feedPosts(u: User?) = posts.values.filter { it.str("content_type") == "image" && (u == null || "post_${it.long("id")}" !in u.hidden) }.map { p ->
        val id = p.long("id")
        fun image(o: JsonObject) = gql("Image", "url" to o["url"], "width" to o["width"], "height" to o["height"])
        val images = p.obj("content_image")
        gql("Post", "createdAt" to p["created_at"], "id" to "$id",
            "images" to listOf(gql("PostImages", "full" to image(images.obj("full")), "thumbnail" to image(images.obj("thumbnail")))),
            "isLiked" to (u != null && u.id in likes[id].orEmpty()), "isPriority" to (p.bool("high_priority") == true),
            "likes" to p.long("likes") + likes[id].orEmpty().size, "message" to p["content_text"], "shareUrl" to p["share_url"])
    }

    private fun like(u: User, input: JsonObject): JsonObject {
        val id = input.long("postId")
        val found = id in posts
        if (found) likes.getOrPut(id) { hashSetOf() }.apply { if (input.bool("isLiked") == true) add(u.id) else remove(u.id) }
        return gql("ToggleLikePayload", "clientMutationId" to input["clientMutationId"], "code" to if (found) 200 else 404,
            "message" to if (found) "ok" else "No post $id", "status" to if (found) "success" else "error")
    }

    private fun poll(p: JsonObject, u: User?): JsonObject {
        val mine = u?.let { pollSubs.values.lastOrNull { s -> s.project == p.long("id") && s.user == it.id } }
        return JsonObject(p + obj("submission" to mine?.let { obj("lat" to it.lat, "lng" to it.lng, "answer" to it.answers.values.firstOrNull()) }))
    }

    private fun answerPoll(id: Long, u: User, input: JsonObject): Sub {
        val p = polls[id] ?: throw Fail(404, "No poll $id")
        val answer = input.obj("answer")
        val allowed = p.obj("question").getValue("allowed_responses").jsonArray.map { it.jsonObject.str("value") }
        if (values(answer).let { it.isEmpty() || !allowed.containsAll(it) }) throw Fail(422, "Unknown answer ${values(answer)}", "answer")
        val sub = pollSubs.values.lastOrNull { it.project == id && it.user == u.id }
            ?: Sub(nextId++, id, u.id, "completed", input["lat"]?.jsonPrimitive?.contentOrNull, input["lng"]?.jsonPrimitive?.contentOrNull).also { pollSubs[it.id] = it }
        sub.answers.clear()
        sub.answers[p.obj("question").long("id")] = JsonObject(answer + obj("submission" to sub.id))
        return sub
    }

    /** How many answers each allowed response of the question got, over all submissions of the poll or survey. */
    private fun counts(id: Long, questionId: Long): List<Int> {
        val (question, answered) = polls[id]?.let { p -> p.obj("question") to pollSubs.values.filter { it.project == id } }
            ?: projects[id]?.let { p ->
                val all = p.getValue("questions").jsonArray.map { it.jsonObject }
                val asked = all.firstOrNull { it.long("id") == questionId } ?: throw Fail(404, "No question $questionId")
                val target = (asked["question_config"] as? JsonObject)?.get("chart_question_id")?.jsonPrimitive?.longOrNull
                (all.firstOrNull { it.long("id") == target } ?: asked) to subs.values.filter { it.project == id }
            } ?: throw Fail(404, "No poll or project $id")
        val given = answered.mapNotNull { it.answers[question.long("id")] }.flatMap(::values)
        return (question["allowed_responses"] as? JsonArray).orEmpty().map { r -> given.count { it == r.jsonObject.str("value") } }
    }

    private fun values(a: JsonObject) = (a["response_multiple"] as? JsonArray)?.map { it.jsonPrimitive.content }
        ?: listOfNotNull((a["response_text"] as? JsonPrimitive)?.contentOrNull)

    private fun product(barcode: JsonObject): JsonObject? = seed.getValue("products").jsonArray.map { it.jsonObject }
        .firstOrNull { it.obj("barcode").str("value") == barcode.str("value") }?.let { p ->
            gql("Product", "barcode" to gql("Barcode", "type" to p.obj("barcode")["type"], "value" to p.obj("barcode")["value"]),
                "brand" to p["brand"], "manufacturer" to p["manufacturer"], "product" to p["product"],
                "images" to p.getValue("images").jsonArray.map { JsonObject(it.jsonObject + obj("__typename" to "Image")) })
        }

    // Surveys and submissions

    private fun project(id: String) = projects[id.toLong()] ?: throw Fail(404, "No project $id")

    private fun quotaRemaining(p: JsonObject) =
        p.long("total_quota").toInt() - subs.values.count { it.project == p.long("id") && it.status in listOf("completed", "final", "unpaid") }

    private fun survey(p: JsonObject, u: User?) = JsonObject(p - "location" + obj("quota_remaining" to quotaRemaining(p),
        "user_submission" to u?.let { subs.values.lastOrNull { s -> s.project == p.long("id") && s.user == it.id } }?.let(::subJson)))

    private fun subJson(s: Sub) = obj("id" to s.id, "status" to s.status, "date" to s.date, "reject_reason" to null,
        "location" to projects[s.project]?.get("location"))

    private fun submission(id: String, u: User) = subs[id.toLong()]?.takeIf { it.user == u.id } ?: throw Fail(404, "No submission $id")

    private fun createSubmission(p: JsonObject, u: User, input: JsonObject): Sub {
        val visibility = p["visibility"] as? JsonObject
        if (visibility?.bool("is_locked") == true) throw Fail(422, visibility.str("message"), "project")
        val last = subs.values.lastOrNull { it.project == p.long("id") && it.user == u.id }
        if (last != null && last.status in listOf("progress", "resubmit")) return last
        if (last != null && last.status != "draft") throw Fail(422, "You already took part in this survey", "project")
        if (quotaRemaining(p) <= 0) throw Fail(422, "This survey is full", "project")
        return Sub(nextId++, p.long("id"), u.id, "progress", input.str("lat"), input.str("lng")).also { subs[it.id] = it }
    }

    private fun setStatus(sub: Sub, event: String) {
        val next = mapOf("cancel" to "draft", "screen_out" to "ineligible", "complete" to "completed", "not_approve" to "not_approved")[event]
            ?: throw Fail(422, "Unknown status_event $event", "status_event")
        if (sub.status !in listOf("progress", "resubmit")) throw Fail(422, "Submission is ${sub.status}", "status_event")
        sub.status = next
    }

    private fun saveAnswers(sub: Sub, list: JsonArray): List<JsonObject> {
        if (sub.status == "ineligible") throw Fail(410, "Submission was screened out")
        if (sub.status !in listOf("progress", "resubmit")) throw Fail(422, "Submission is ${sub.status}", "submission")
        val questions = projects.getValue(sub.project).getValue("questions").jsonArray.map { it.jsonObject.long("id") }
        val answers = list.map { it.jsonObject }
        answers.firstOrNull { (it["question_id"] as? JsonPrimitive)?.longOrNull !in questions }?.let { throw Fail(422, "Unknown question ${it["question_id"]}", "question_id") }
        return answers.map { a -> JsonObject(a + obj("submission" to sub.id)).also { sub.answers[a.long("question_id")] = it } }
    }

    // Uploads: the S3 bucket of stubs/com/amazonaws, guarded by the assets_token identities

    private fun s3(ex: HttpExchange, method: String, path: String, key: String, acl: Boolean, body: ByteArray): Reply {
        if (method == "GET") {
            // Serves only objects marked public-read and ignores any credentials on the GET,
            // whereas S3 also serves a private object to a signed request that its policy allows.
            if (acls[path] != "public-read") throw Fail(if (path in objects) 403 else 404, "Access denied")
            return Reply(200, objects.getValue(path), "application/octet-stream")
        }
        // Checks only that the security token was issued here and has not expired, and verifies no
        // request signature, whereas S3 rejects any request whose AWS signature does not verify.
        val (identity, expires) = assets[ex.requestHeaders.getFirst("x-amz-security-token")] ?: throw Fail(403, "Unknown security token")
        if (expires.isBefore(OffsetDateTime.now()) || !key.startsWith("$identity/")) throw Fail(403, "Access denied")
        if (acl) {
            if (path !in objects) throw Fail(404, "No object $path")
            acls[path] = ex.requestHeaders.getFirst("x-amz-acl") ?: "private"
        } else {
            objects[path] = body
            // An upload always leaves the object private and ignores any x-amz-acl header sent
            // with it, whereas S3 applies that header's canned ACL on PutObject. Here only a later
            // ?acl request can make the object public-read.
            acls.remove(path)
            log("stored ${body.size} bytes at $path")
        }
        return Reply(200, ByteArray(0))
    }

    private fun png(rgb: Int, bars: List<Int>): Reply {
        val (w, h) = 600 to 400
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(rgb); g.fillRect(0, 0, w, h)
        g.color = Color.WHITE
        val top = maxOf(1, bars.maxOrNull() ?: 0)
        val width = w / maxOf(1, bars.size)
        bars.forEachIndexed { i, n -> val bar = (h - 40) * n / top; g.fillRect(i * width + 10, h - bar, width - 20, bar) }
        g.dispose()
        return Reply(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }

    // Remote Config: the answer to the SDK's fetch

    private fun remoteConfigFetch() = obj("entries" to remoteConfig.toMap(), "state" to if (remoteConfig.isEmpty()) "NO_TEMPLATE" else "UPDATE")

    // JSON

    private fun ok(data: Any?) = json(200, obj("code" to 200, "data" to data))

    private fun json(status: Int, body: JsonElement) = Reply(status, absolute(body).toString().toByteArray())

    private fun errorBody(e: Fail) = obj("http_status" to "${e.status}", "status" to "error", "message" to e.message,
        "data" to obj("errors" to obj(e.field to listOf(e.message))))

    /** Seed media paths ("/media/...") become URLs of this server, as the client reached it. */
    private fun absolute(e: JsonElement): JsonElement = when (e) {
        is JsonObject -> JsonObject(e.mapValues { absolute(it.value) })
        is JsonArray -> JsonArray(e.map(::absolute))
        is JsonPrimitive -> if (e.isString && e.content.startsWith("/media/")) JsonPrimitive(base + e.content) else e
    }

    private companion object {
        const val MAX_TRIES = 5
        val CONSENTS = listOf("app_usage", "phone_number", "terms_and_conditions", "privacy_policy", "email", "parental_consent")

        fun now(hours: Long = 0): String =
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.now(ZoneOffset.UTC).plusHours(hours).truncatedTo(ChronoUnit.SECONDS))
        fun log(message: String) = println("backend: $message")

        fun j(v: Any?): JsonElement = when (v) {
            null -> JsonNull
            is JsonElement -> v
            is String -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
            is Iterable<*> -> JsonArray(v.map(::j))
            else -> JsonPrimitive(v.toString())
        }
        fun obj(vararg p: Pair<String, Any?>) = JsonObject(p.associate { it.first to j(it.second) })
        fun gql(type: String, vararg p: Pair<String, Any?>) = obj("__typename" to type, *p)
        fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull ?: 0L
        fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
        fun JsonObject.obj(key: String) = this[key] as? JsonObject ?: JsonObject(emptyMap())
        fun Map<String, JsonElement>.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull ?: ""
    }
}

/** Starts the backend alone: port from the first argument, else 8086. */
fun main(args: Array<String>) {
    Backend(args.firstOrNull()?.toInt() ?: 8086).start()
    Thread.currentThread().join()
}
