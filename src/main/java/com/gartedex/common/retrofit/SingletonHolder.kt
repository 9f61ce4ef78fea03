package com.gartedex.common.retrofit

/**
 * Base for a companion that builds its class once, from the first argument given.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        // Later arguments are ignored; the lock is taken only until one instance exists.
        return instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
    }
}
