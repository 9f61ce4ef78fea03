package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler that network and storage work runs on.
 */
object IoScheduler {
    fun io(): Scheduler = Schedulers.io()

    fun get(): Scheduler = Schedulers.io()
}
