/*
 * Room query result pairing a PhoneFormat row with every PhoneFormatBlock row sharing its isoCode,
 * and merging both into one remote PhoneFormat.
 */
package com.velnolor.idvroom.data.local.room.entities

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Relation

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat

data class PhoneFormatWithBlock(
    @Embedded var phoneFormatEntity: PhoneFormatEntity? = null,
    @Relation(parentColumn = "isoCode", entityColumn = "isoCode") var phoneFormatBlockEntities: List<PhoneFormatBlockEntity>? = null,
) {
    /**
     * Both fields are asserted non-null, so this is only valid on objects Room has filled; a
     * format with no blocks gets an empty national block list.
     */
    fun toPhoneFormat(): PhoneFormat {
        val blocks: MutableList<PhoneFormat.Block> = phoneFormatBlockEntities!!.map { it.toBlock() }.toMutableList()
        val phoneFormat = phoneFormatEntity!!.toPhoneFormat()
        phoneFormat.national.block = blocks
        return phoneFormat
    }
}
