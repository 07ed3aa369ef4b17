/*
 * Maps the pool's I/O, computation and UI roles to RxJava's shared I/O and computation schedulers
 * and the Android main thread.
 */
package com.obletix.rxjava.android

import com.obletix.rxjava.SchedulerPool
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidSchedulerPool : SchedulerPool {
    override fun getIo(): Scheduler = Schedulers.io()

    override fun getComputation(): Scheduler = Schedulers.computation()

    override fun getUi(): Scheduler = AndroidSchedulers.mainThread()

}
