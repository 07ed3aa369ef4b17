package com.obletix.rxjava.android

import com.obletix.rxjava.SchedulerPool
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each getter returns a shared RxJava scheduler; ui runs work on the Android main thread.
 */
class AndroidSchedulerPool : SchedulerPool {
    override val io: Scheduler
        get() = Schedulers.io()

    override val computation: Scheduler
        get() = Schedulers.computation()

    override val ui: Scheduler
        get() = AndroidSchedulers.mainThread()

}
