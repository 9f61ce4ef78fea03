package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler that runs work on the main looper, where views may be touched.
 */
object MainThreadScheduler {
    private val scheduler: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        // Work is always posted, never run inline, even when the caller is already on the main
        // thread.
        Schedulers.from { handler.post(it) }
    }

    fun mainThread(): Scheduler = scheduler
}
