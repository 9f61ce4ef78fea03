package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * The scheduler that network and storage work runs on: one background thread, so results come
 * back in the order their requests were made.
 */
object IoScheduler {
    /**
     * A daemon thread, so it never keeps the process alive; a slow task holds up every later one.
     */
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "io").apply { isDaemon = true } })

    fun io(): Scheduler = scheduler
}
