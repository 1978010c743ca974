/*
 * Room row for one block of a country's phone number layout, keyed back to its format by isoCode,
 * with conversion to and from the remote PhoneFormat.Block model.
 */
package com.velnolor.idvroom.data.local.room.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat

@Entity(tableName = "PhoneFormatBlock")
data class PhoneFormatBlockEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var isoCode: String?,
    var length: Int = 0,
    var separator: String?,
) {
    /**
     * id stays 0 so Room generates a new key when the row is inserted.
     */
    constructor(isoCode: String, block: PhoneFormat.Block) : this(
        isoCode = isoCode,
        length = block.length,
        separator = block.separator
    )

    fun toBlock(): PhoneFormat.Block = PhoneFormat.Block().apply {
        length = this@PhoneFormatBlockEntity.length
        separator = this@PhoneFormatBlockEntity.separator
    }
}
