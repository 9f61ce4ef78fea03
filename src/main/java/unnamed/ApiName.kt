package unnamed

/**
 * The JSON key the API gives a model field.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ApiName(val value: String)
