package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a plain Kotlin lambda to Consumer. Every accept call forwards the response
 * unchanged, including null.
 */
class FunctionConsumer(private val function: (t: @JvmSuppressWildcards Any?) -> Unit): Consumer<Any?> {
    /**
     * Accepts the [response] and consumes it, whatever that might mean.
     * @param response the object to consume
     */
    override fun accept(response: Any?) {
        function.invoke(response)
    }

}
