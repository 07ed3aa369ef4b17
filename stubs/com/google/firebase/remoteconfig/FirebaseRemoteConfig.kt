// Stands in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config, which Maven
// Central doesn't serve): the members FirebaseFeatureConfig calls. fetchAndActivate() fetches the values set in the
// console as the SDK does, POST {endpoint}/v1/projects/{project id}/namespaces/firebase:fetch, from the local backend
// (stubs/backend); the endpoint is the system property "firebase.remoteconfig.endpoint" (default
// http://localhost:8086). A key the fetched values lack reads its default. Nothing is kept on disk, and getInstance()
// hands out a new instance, so no values outlive an app run.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = HashMap<String, String>()
    @Volatile private var active: Map<String, String> = emptyMap()
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

    /** Sets the values a key reads until fetched values hold it. */
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        synchronized(defaults) { defaults.putAll(values.mapValues { it.value.toString() }) }
        return Tasks.forResult(null)
    }

    /** Fetches the console's values and makes them the active ones; whether they changed. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val fetched = fetch()
        (fetched != active).also { active = fetched }
    }

    /** The active value of [key], else its default, read as the SDK reads a boolean ("true", "1", "yes", "on"...). */
    fun getBoolean(key: String): Boolean {
        val value = active[key] ?: synchronized(defaults) { defaults[key] } ?: return false
        return value.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    }

    private fun fetch(): Map<String, String> {
        val endpoint = System.getProperty("firebase.remoteconfig.endpoint", "http://localhost:8086")
        val url = URL("$endpoint/v1/projects/${app.options.projectId}/namespaces/firebase:fetch")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("X-Goog-Api-Key", app.options.apiKey)
            connection.outputStream.use { it.write(JSONObject().put("appId", app.options.applicationId).toString().toByteArray()) }
            if (connection.responseCode / 100 != 2) throw IOException("Remote Config $url answered ${connection.responseCode}")
            val entries = JSONObject(connection.inputStream.use { String(it.readBytes()) }).optJSONObject("entries") ?: JSONObject()
            return entries.keys().asSequence().associateWith { entries.getString(it) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig(FirebaseApp.getInstance())
    }
}
