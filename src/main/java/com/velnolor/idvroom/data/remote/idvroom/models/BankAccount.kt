/*
 * Describes a bank account as a HAL resource that can also be shown as a BankDataItem; all fields
 * are mutable.
 */
package com.velnolor.idvroom.data.remote.idvroom.models

import ch.halarious.core.HalBaseResource
import com.velnolor.idvroom.customui.sectionlist.BankDataItem

data class BankAccount(
        var id: String? = null,
        var iban: String? = null,
        var swift: String? = null,
        var holder: String? = null,
        var status: Int = 0
) : HalBaseResource(), BankDataItem {
    /**
     * Codes for the status field; a fresh instance is STATUS_NEW because status defaults to 0.
     */
    companion object {
        const val STATUS_NEW = 0
        const val STATUS_PENDING = 1
        const val STATUS_VALIDATED = 2
        const val STATUS_REFUSED = 3
    }
}
