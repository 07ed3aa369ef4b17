/*
 * Exposes the UrlParser object through one accessor on the implementing component.
 */
package com.obletix.dependency.component;

import com.obletix.url.UrlParser;

public interface UrlComponent {

    UrlParser getUrlParser();
}
