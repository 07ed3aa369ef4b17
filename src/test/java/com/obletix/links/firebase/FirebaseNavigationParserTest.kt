/*
 * Checks which app destination FirebaseNavigationParser gives for each link path. URLs are parsed
 * with OkHttpUrlParser first, and the parser gets an analytics object that records only property
 * calls, plus a log that discards everything. The tests cover survey detail paths, submission
 * paths, the feed and unknown links. The last test checks that a segment query parameter reaches
 * analytics as a property.
 */
package com.obletix.links.firebase

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.url.okhttp.OkHttpUrlParser
import com.obletix.user.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FirebaseNavigationParserTest {

    /**
     * Every analytics property call is stored here, so tests can read it back by key.
     */
    private val properties = mutableMapOf<String, Any>()

    private val analytics = object : Analytics {
        override fun init() = Unit
        override fun track(event: AnalyticsEvent) = Unit
        override fun identify(profile: UserProfile) = Unit
        override fun flush() = Unit
        override fun alias(alias: String) = Unit
        override fun property(key: String, value: Any) {
            properties[key] = value
        }
    }

    private val log = object : LogService {
        override fun init() = Unit
        override fun identify(id: String) = Unit
        override fun debug(message: String, throwable: Throwable?) = Unit
        override fun error(throwable: Throwable) = Unit
        override fun log(message: String) = Unit
    }

    private val parser = FirebaseNavigationParser(analytics, log)

    /**
     * getUrl returns a nullable URL, and the !! makes an unparsable link fail the test before the
     * parser sees it.
     */
    private fun parse(link: String) = parser.getDestination(OkHttpUrlParser().getUrl(link)!!)

    @Test
    fun surveyLinksGiveSurveyDetails() {
        // The "projects" and "survey" paths map to the same detail destination, and a leading v5
        // segment makes no difference.
        assertEquals(Destination.Survey.Details(12), parse("https://app.example/projects/12"))
        assertEquals(Destination.Survey.Details(12), parse("https://app.example/survey/12"))
        assertEquals(Destination.Survey.Details(7), parse("https://app.example/v5/projects/7"))
    }

    @Test
    fun submissionLinksGiveSurveySubmission() {
        // A survey id followed by a submission id gives a Submission destination with both
        // numbers.
        assertEquals(Destination.Survey.Submission(12, 34), parse("https://app.example/projects/12/submission/34"))
        assertEquals(Destination.Survey.Submission(3, 4), parse("https://app.example/v5/survey/3/submission/4"))
        // If the submission id is not a number, the link falls back to the survey's details.
        assertEquals(Destination.Survey.Details(12), parse("https://app.example/projects/12/submission/x"))
    }

    @Test
    fun feedAndUnknownLinks() {
        assertEquals(Destination.Feed, parse("https://app.example/feed"))
        assertEquals(Destination.Feed, parse("https://app.example/v5/feed"))
        // A non-numeric survey id, an unknown path and the bare root all give null.
        assertNull(parse("https://app.example/projects/abc"))
        assertNull(parse("https://app.example/settings"))
        assertNull(parse("https://app.example/"))
    }

    @Test
    fun segmentParameterBecomesAnalyticsProperty() {
        // The segment parameter is recorded whatever destination the path gives; here
        // segment=spring is stored under "segment".
        parse("https://app.example/feed?segment=spring")
        assertEquals("spring", properties["segment"])
    }
}
