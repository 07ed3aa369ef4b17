/*
 * Maps a Url's path segments to a Destination. A "segment" query parameter is first recorded as an
 * analytics property. Paths are read by position: a key, a numeric id, an optional second key and
 * an optional numeric id.
 */
package com.obletix.links.firebase

import com.obletix.analytics.Analytics
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.NavigationParser
import com.obletix.url.Url

internal class FirebaseNavigationParser(
    private val analytics: Analytics,
    private val log: LogService,
) : NavigationParser {

    override fun getDestination(url: Url): Destination? {
        log.log("Parsing URL from $url")
        url.params["segment"]?.let { analytics.property("segment", it) }
        // A leading "v5" is stripped, so [v5, survey, 12] resolves exactly like [survey, 12].
        return if (url.path.firstOrNull() == "v5") {
            getDestination(url.path.subList(fromIndex = 1, toIndex = url.path.size))
        } else {
            getDestination(url.path)
        }
    }

    /**
     * "projects" and "survey" deliberately share one mapping, while "feed" needs no id.
     */
    private fun getDestination(path: List<String>): Destination? = when (getPrimaryKey(path)) {
        "projects" -> getSurveyDestination(path)
        "survey" -> getSurveyDestination(path)
        "feed" -> Destination.Feed
        else -> null
    }

    /**
     * For example, [survey, 12, submission, 7] gives Submission(12, 7), [survey, 12, submission,
     * x] falls back to Details(12), and [survey, abc] gives null.
     */
    private fun getSurveyDestination(path: List<String>): Destination? {
        val primary = getPrimaryValue(path) ?: return null
        return if (getSecondaryKey(path) == "submission") {
            getSecondaryValue(path)?.let { Destination.Survey.Submission(primary, it) } ?: Destination.Survey.Details(primary)
        } else Destination.Survey.Details(primary)
    }

    /**
     * Missing or non-numeric segments yield null rather than throwing.
     */
    private fun getPrimaryKey(path: List<String>): String? = path.getOrNull(0)
    private fun getPrimaryValue(path: List<String>): Long? = path.getOrNull(1)?.toLongOrNull()
    private fun getSecondaryKey(path: List<String>): String? = path.getOrNull(2)
    private fun getSecondaryValue(path: List<String>): Long? = path.getOrNull(3)?.toLongOrNull()

}
