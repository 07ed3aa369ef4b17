/*
 * The constructor is private, so only classes nested inside Effect can extend it.
 */
package com.obletix.feature.submission.domain;

public abstract class Effect {

    private Effect() {

    }
}
