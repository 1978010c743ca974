package com.velnolor.idvroom.bus

import android.support.v4.rp
import android.support.v4.rw

class BusProvider {
    companion object {
        /**
         * One bus instance is shared for the whole process; every caller of instance gets it.
         */
        private val BUS = rp(rw.a)

        @JvmStatic
        val instance: rp
            get() = BUS
    }
}
