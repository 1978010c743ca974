/*
 * Room row for one country's phone format, keyed by isoCode, that converts both ways to the remote
 * PhoneFormat model. National and international parts are nested classes stored through Embedded
 * as columns of this same table, each with its own converting constructor and to-method. The
 * national block list is not kept here; it lives in PhoneFormatBlock rows and is attached by
 * PhoneFormatWithBlock when reading.
 */
package com.velnolor.idvroom.data.local.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat

@Entity(tableName = "PhoneFormat")
data class PhoneFormatEntity(
        @PrimaryKey var isoCode: String,
        var name: String?,
        var flag: String?,
        @Embedded var national: NationalFormat,
        @Embedded var international: InternationalFormat
) {

    /**
     * The ColumnInfo names prefix each column with "national" because the international part has
     * fields with the same names and both embed into one table, where they would otherwise
     * collide; regex has no counterpart so keeps its own name.
     */
    data class NationalFormat(
            @ColumnInfo(name = "nationalPrefix") var prefix: String?,
            @ColumnInfo(name = "nationalLength") var length: Int? = 0,
            @ColumnInfo(name = "nationalSample") var sample: String?,
            var regex: String?
    ) {
        constructor(national: PhoneFormat.NationalFormat) : this(
                prefix = national.prefix,
                length = national.length,
                sample = national.sample,
                regex = national.regex
        )

        fun toNational(): PhoneFormat.NationalFormat = PhoneFormat.NationalFormat().apply {
            length = this@NationalFormat.length
            prefix = this@NationalFormat.prefix
            sample = this@NationalFormat.sample
            regex = this@NationalFormat.regex
        }
    }

    /**
     * Columns are prefixed with "international" to stay distinct from the national ones; this part
     * stores no regex.
     */
    data class InternationalFormat(
            @ColumnInfo(name = "internationalPrefix") var prefix: String?,
            @ColumnInfo(name = "internationalLength") var length: Int? = 0,
            @ColumnInfo(name = "internationalSample") var sample: String?
    ) {
        constructor(international: PhoneFormat.InternationalFormat) : this(
                prefix = international.prefix,
                length = international.length,
                sample = international.sample
        )

        fun toInternational(): PhoneFormat.InternationalFormat = PhoneFormat.InternationalFormat().apply {
            length = this@InternationalFormat.length
            prefix = this@InternationalFormat.prefix
            sample = this@InternationalFormat.sample
        }
    }

    /**
     * Builds a row from the remote model; any national block list is not copied and must be saved
     * separately as PhoneFormatBlock rows.
     */
    constructor(phoneFormat: PhoneFormat) : this(
            isoCode = phoneFormat.isoCode,
            name = phoneFormat.name,
            flag = phoneFormat.flag,
            national = PhoneFormatEntity.NationalFormat(phoneFormat.national),
            international = PhoneFormatEntity.InternationalFormat(phoneFormat.international)
    )

    /**
     * The national block list is not set here, so callers needing blocks should read through
     * PhoneFormatWithBlock.
     */
    fun toPhoneFormat(): PhoneFormat = PhoneFormat(
            isoCode = this.isoCode,
            name = this.name,
            flag = this.flag,
            national = this.national.toNational(),
            international = this.international.toInternational()
    )
}
