/*
 * Wraps the Firebase instance id lookup in an RxJava Flowable, so callers can obtain the current
 * push token reactively.
 */
package com.velnolor.idvroom.push

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

object FcmTokenProvider {

    /**
     * Each subscription starts a new lookup and emits the token once on success or the error on
     * failure, never calling onComplete; LATEST keeps only the newest value for slow consumers.
     */
    fun refreshToken(): Flowable<String> {
        return Flowable.create(FlowableOnSubscribe<String> { emitter ->
            FirebaseInstanceId.getInstance()
                    .apply {
                        this.instanceId
                                .addOnSuccessListener(OnSuccessListener<InstanceIdResult> { res ->
                                    emitter.onNext(res.token)
                                })
                                .addOnFailureListener(OnFailureListener { err ->
                                    emitter.onError(err)
                                })
                    }
        }, BackpressureStrategy.LATEST)
    }

}
