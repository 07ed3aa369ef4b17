/*
 * The constructor is private, so only classes nested inside Event can extend it.
 */
package com.obletix.feature.submission.domain;

public abstract class Event {

    private Event() {

    }
}
