/*
 * Extension functions that make Flowable, Observable and Completable chains subscribe on the
 * provider's io scheduler and deliver on its ui scheduler.
 */
package app.util

import app.main.core.util.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/** Works on the io scheduler and delivers on the main thread. */
fun <T> Flowable<T>.applySchedulers(provider: SchedulerProvider): Flowable<T> =
    subscribeOn(provider.io()).observeOn(provider.ui())

/**
 * subscribeOn moves the upstream work to io wherever it sits in the chain; observeOn moves only
 * the callbacks after it.
 */
fun <T> Observable<T>.applySchedulers(provider: SchedulerProvider): Observable<T> =
    subscribeOn(provider.io()).observeOn(provider.ui())

fun Completable.applyCompletableSchedulers(provider: SchedulerProvider): Completable =
    subscribeOn(provider.io()).observeOn(provider.ui())
