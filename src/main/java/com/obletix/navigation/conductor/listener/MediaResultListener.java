/*
 * Callback receiving a MediaResult together with the long id it belongs to.
 */
package com.obletix.navigation.conductor.listener;

import com.obletix.media.MediaResult;

public interface MediaResultListener {

    void onNewResult(long id, MediaResult result);

}
