package unnamed

/**
 * Observable holder for a value a view model loads; the view models here only create it.
 */
class LiveDataHolder<T>
