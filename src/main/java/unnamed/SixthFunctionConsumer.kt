package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to a Consumer.
 */
class SixthFunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

	/**
	 * Passes the value through unchanged, null included.
	 */
	override fun accept(o: Any?) {
		function(o)
	}
}
