/*
 * The constructor is private, so only classes nested inside Event can extend it.
 */
package com.obletix.feature.support.help.domain;

public abstract class Event {

    private Event() {

    }
}
