/*
 * Loads the list of phone number formats in the background when the manager is built, reading it
 * from the local database or, if the table is empty, from a bundled JSON resource that is then
 * stored. Each loaded list is pushed into a BehaviorSubject, so subscribers to the flowable get
 * the newest list. Calling syncFromApi fetches a remote list and, if it is non-empty, pushes it to
 * the subject and saves it to the database. The static helpers find a format by country ISO code,
 * falling back to FR, and normalise typed numbers.
 */
package com.velnolor.idvroom.data

import android.content.Context
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.local.LocalDatabaseService
import com.velnolor.idvroom.data.remote.idvroom.models.responses.PhoneFormatsResponse
import com.velnolor.idvroom.data.remote.translate.TranslateApi
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.utils.LogUtils.LOGD
import com.velnolor.idvroom.utils.LogUtils.LOGE
import com.velnolor.idvroom.utils.LogUtils.LOGW
import com.google.gson.Gson

import io.reactivex.BackpressureStrategy
import io.reactivex.SingleOnSubscribe
import io.reactivex.Flowable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.util.Locale

class TranslateManager(context: Context, private val localDatabaseService: LocalDatabaseService,
                       private val translateApi: TranslateApi) {

    /**
     * Set only by the startup load, never by the API sync, so the static lookups read the startup
     * list. It stays null until that asynchronous load succeeds.
     */
    var phoneFormats: List<PhoneFormat>? = null
        private set

    /**
     * A BehaviorSubject replays the last list it received to each new subscriber, so a late
     * subscriber still gets the current formats.
     */
    private val phoneFormatsSubject = BehaviorSubject.create<List<PhoneFormat>>()

    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // The work runs on the io scheduler, so the constructor returns before phoneFormats is
        // filled.
        localDatabaseService.getPhoneFormats().flatMap(Function { phoneFormats ->
            if (phoneFormats.isEmpty()) {
                // An empty table means this is the first run, so the table is seeded from the raw
                // resource. Subscribers get the formats before the insert finishes, and the
                // insert's Boolean result becomes the result of the whole chain.
                readPhoneFormatFromFile(context).flatMap(Function { formats ->
                    LOGD("Insertion de " + formats.size + " formats de numéro de mobile")
                    this.phoneFormats = formats
                    phoneFormatsSubject.onNext(formats)
                    localDatabaseService.insertPhoneFormats(formats)
                })
            } else {
                LOGD("${phoneFormats.size} formats de numéro de mobile présents en base")
                this.phoneFormats = phoneFormats
                phoneFormatsSubject.onNext(phoneFormats)
                // This returns a Single<Boolean> so both branches match the type that
                // insertPhoneFormats returns.
                Single.just(true)
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<Boolean>() {
                    override fun onSuccess(t: Boolean) {
                        LOGD("Les formats de numéro de mobile ont bien été synchronisés")
                    }

                    override fun onError(error: Throwable) {
                        LOGE("Impossible de synchroniser les formats de numéro de mobile", error)
                    }
                })
    }

    /**
     * Each call starts a new API fetch. LATEST keeps only the newest list when the consumer falls
     * behind.
     */
    fun getFlowablePhoneFormats(): Flowable<List<PhoneFormat>> {
        syncFromApi()
        return phoneFormatsSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun syncFromApi() {
        translateApi.phoneFormats
                .subscribeOn(Schedulers.io())
                .flatMap(Function { phoneFormatsResponse ->
                    if (phoneFormatsResponse.items != null && !phoneFormatsResponse.items.isEmpty()) {
                        LOGD("${phoneFormatsResponse.items.size} formats de numéro récupérés depuis l'API")
                        phoneFormatsSubject.onNext(phoneFormatsResponse.items)
                        localDatabaseService.insertPhoneFormats(phoneFormatsResponse.items)
                    } else {
                        Single.just(false)
                    }
                })
                .subscribe(object : DisposableSingleObserver<Boolean>() {
                    override fun onSuccess(t: Boolean) {
                        if (t) {
                            LOGD("Les formats de numéro de mobile ont bien été mis à jour")
                        } else {
                            LOGW("Les formats de numéro de mobile n'ont pas été mis à jour")
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        LOGW("Les formats de numéro de mobile n'ont pas été mis à jour", throwable)
                    }
                })
    }

    /**
     * Reads the whole raw resource as UTF-8 text in 1024-character chunks, then parses it with
     * Gson into the response's items.
     */
    private fun readPhoneFormatFromFile(context: Context): Single<List<PhoneFormat>> {
        return Single.create(SingleOnSubscribe<List<PhoneFormat>> { emitter ->
            try {
                val inputStream = context.resources.openRawResource(R.raw.translate_get_phone_formats)

                val writer = StringWriter()
                val buffer = CharArray(1024)
                inputStream.use { stream ->
                    val reader = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
                    var n: Int
                    do {
                        n = reader.read(buffer)
                        // read returns -1 at the end of the stream. A chunk can be shorter than
                        // the buffer, so only the first n characters are written.
                        if (n != -1) {
                            writer.write(buffer, 0, n)
                        }
                    } while (n != -1)
                }

                val phoneNumbersResponse = Gson().fromJson<PhoneFormatsResponse>(writer.toString(), PhoneFormatsResponse::class.java)
                // This skips emitting when the subscriber has already disposed.
                if (!emitter.isDisposed) {
                    emitter.onSuccess(phoneNumbersResponse.items)
                }
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
    }

    companion object {
        private val DEFAULT_COUNTRY_CODE = "FR"

        @JvmStatic
        val instance: TranslateManager
            get() {
                val applicationComponent = IdvroomApplication.getApplicationComponent()
                return applicationComponent.translateManager
            }

        @JvmStatic
        fun getPhoneFormatByIsoCode(phoneFormats: List<PhoneFormat>, isoCode: String): PhoneFormat {
            var defaultFormat: PhoneFormat? = null

            for (phoneFormat in phoneFormats) {
                if (DEFAULT_COUNTRY_CODE == phoneFormat.isoCode) {
                    defaultFormat = phoneFormat
                }

                if (isoCode == phoneFormat.isoCode) {
                    return phoneFormat
                }
            }

            return defaultFormat!!
        }

        /**
         * Nettoie le numéro de téléphone national
         * - Supprime tous les caractères non numériques
         * - Supprime la zone du préfixe national s'il apparaît
         */
        @JvmStatic
        fun cleanNumber(input: String, phoneFormat: PhoneFormat): String {
            // Supprimer tous les caractères non numériques
            val cleaned = input.replace("[^0-9]".toRegex(), "")

            // A number with no digits comes back as an empty string without checking the prefix.
            val length = cleaned.length
            if (length == 0) {
                return cleaned
            }

            // Supprimer la zone du préfixe national s'il apparaît
            return if (!phoneFormat.national.prefix.isNullOrEmpty() &&
                    cleaned.startsWith(phoneFormat.national.prefix!!)) {
                // With a national prefix "0", the input "06 12 34 56 78" becomes "0612345678" and
                // then "612345678".
                cleaned.substring(phoneFormat.national.prefix!!.length)
            } else cleaned
        }

        /**
         * This is worked out again on every read from the device's default locale, through the
         * instance's startup list.
         */
        @JvmStatic
        val localePhoneFormat: PhoneFormat
            get() = getPhoneFormatByIsoCode(getLocaleCountryCode())

        @JvmStatic
        fun getPhoneFormatByIsoCode(isoCode: String): PhoneFormat {
            // This throws if the startup load has not finished yet, because phoneFormats is still
            // null then.
            val phoneFormats = instance.phoneFormats
            return getPhoneFormatByIsoCode(phoneFormats!!, isoCode)
        }

        @JvmStatic
        fun getLocaleCountryCode(): String {
            // This is the country code of the JVM's default Locale, compared as-is with each
            // format's isoCode.
            return Locale.getDefault().country
        }
    }
}
