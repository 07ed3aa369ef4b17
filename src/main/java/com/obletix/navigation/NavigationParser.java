/*
 * Maps a Url to a Destination synchronously, unlike DynamicLinkParser's suspend call.
 */
package com.obletix.navigation;

import com.obletix.url.Url;

public interface NavigationParser {

    Destination getDestination(Url url);

}
