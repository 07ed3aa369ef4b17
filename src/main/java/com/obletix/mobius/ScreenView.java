/*
 * Screen contract over model M and output E: onCreate returns an Observable of E, render takes M.
 */
package com.obletix.mobius;

import com.obletix.rxjava.SchedulerPool;

import io.reactivex.Observable;

public interface ScreenView<M, E> {

    Observable<E> onCreate(SchedulerPool pool);

    void render(M model);

    void onDestroy();

}
