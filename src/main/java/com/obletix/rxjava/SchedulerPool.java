/*
 * Supplies the RxJava schedulers for computation, UI and I/O work.
 */
package com.obletix.rxjava;

import io.reactivex.Scheduler;

public interface SchedulerPool {
    Scheduler getComputation();
    Scheduler getUi();
    Scheduler getIo();
}
