package app.main.core.util.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Supplies the main-thread and io schedulers; its methods are open, so a subclass can return other
 * schedulers.
 */
open class SchedulerProvider {
    open fun ui(): Scheduler = AndroidSchedulers.mainThread()
    open fun io(): Scheduler = Schedulers.io()
}
