/*
 * Exposes one process-wide Otto event bus that accepts posts from any thread.
 */
package com.velnolor.idvroom.bus

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

class BusProvider {
    companion object {
        private val BUS = Bus(ThreadEnforcer.ANY)

        @JvmStatic
        val instance: Bus
            get() = BUS
    }
}
