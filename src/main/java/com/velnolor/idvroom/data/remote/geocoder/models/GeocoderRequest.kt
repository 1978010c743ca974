/*
 * Base class that gives every geocoder request a key field.
 */
package com.velnolor.idvroom.data.remote.geocoder.models

/**
 * Base of the geocoder requests: each carries the context key, taken from the last configuration
 * unless the caller sets another one.
 */
abstract class GeocoderRequest {

    /**
     * The key is copied once at construction, so a later change to DEFAULT_CONTEXT_KEY leaves
     * requests already built unchanged.
     */
    var key: String? = DEFAULT_CONTEXT_KEY

    companion object {
        /**
         * Set from the configuration's geocoder key each time a configuration is saved.
         */
        @JvmField
        var DEFAULT_CONTEXT_KEY: String? = null
    }
}
