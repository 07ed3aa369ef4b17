/*
 * Turns an Android intent into a navigation Destination. It reads the Firebase dynamic link from
 * the intent, parses that link into a Url, then hands the Url to the NavigationParser. A missing
 * value at any step becomes DynamicLinkError.Empty, and any thrown error is logged and returned as
 * DynamicLinkError.Unknown.
 */
package com.obletix.links.firebase

import android.content.Intent
import arrow.core.Either
import arrow.core.toOption
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.DynamicLinkError
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.NavigationParser
import com.obletix.url.UrlParser
import kotlinx.coroutines.tasks.await

internal class FirebaseDynamicLinkParser(
    private val log: LogService,
    private val navigation: NavigationParser,
    private val url: UrlParser,
) : DynamicLinkParser {

    override suspend fun getDestination(intent: Intent): Either<DynamicLinkError, Destination> = try {
        // await suspends until the Firebase task finishes. A null result or link, an unparseable
        // URL or an unmatched path each short-circuit the Option chain to Empty.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .await()
            ?.link
            .toOption()
            .flatMap { url.getUrl(it.toString()).toOption() }
            .flatMap { navigation.getDestination(it).toOption() }
            .toEither { DynamicLinkError.Empty }
    } catch (exception: Throwable) {
        // Failures of the Firebase task are rethrown by await and land here alongside parser
        // errors.
        log.error(exception)
        Either.Left(DynamicLinkError.Unknown(exception))
    }

}
