/*
 * Defines two support entry points: starting a new request and opening the help center.
 */
package com.obletix.support;

public interface SupportHub {

    void newRequest();

    void showHelpCenter();

}
