/*
 * Reads an image file and encodes it as a JPEG data URI string. Decoding and compressing run on
 * the IO scheduler and the result arrives on the Android main thread, as either a Flowable or a
 * Single.
 */
package com.velnolor.idvroom.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

object UtilsAsync {
    @JvmStatic
    fun getBase64(path: String): Flowable<String> {
        return Flowable.create(FlowableOnSubscribe<String> { s ->
            val bitmap = BitmapFactory.decodeFile(path)
            val bos = ByteArrayOutputStream()
            // Quality 50 of 100 trades fidelity for a shorter string, and NO_WRAP keeps the Base64
            // on one line inside the data URI.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
            s.onNext("data:image/jpeg;base64," + Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP))
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getBase64AsSingle(path: String): Single<String> {
        return Single.create(SingleOnSubscribe<String> { e ->
            val bitmap = BitmapFactory.decodeFile(path)
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
            // Same encoding as getBase64, but delivered through onSuccess, which ends the Single
            // after its one value.
            e.onSuccess("data:image/jpeg;base64," + Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP))
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
