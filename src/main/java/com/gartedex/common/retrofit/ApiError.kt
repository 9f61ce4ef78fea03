package com.gartedex.common.retrofit

/**
 * An error the API reported.
 */
class ApiError(message: String) : Exception(message)
