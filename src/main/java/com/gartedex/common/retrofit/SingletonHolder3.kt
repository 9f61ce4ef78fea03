package com.gartedex.common.retrofit

/**
 * Base for a companion that builds its class once, from the first three arguments given.
 */
open class SingletonHolder3<out T, in A, in B, in C>(private val creator: (A, B, C) -> T) {
    @Volatile private var instance: T? = null

    fun getInstance(a: A, b: B, c: C): T {
        // Double-checked under the lock, so creator runs at most once; later a, b and c are
        // ignored.
        return instance ?: synchronized(this) {
            instance ?: creator(a, b, c).also { instance = it }
        }
    }
}
