package unnamed

/**
 * Adapts a Kotlin function to a ResponseConsumer.
 */
class SixthFunctionConsumer(private val function: (Any?) -> Unit) : ResponseConsumer {

	/**
	 * Passes the value through unchanged, null included.
	 */
	override fun accept(o: Any?) {
		function(o)
	}
}
