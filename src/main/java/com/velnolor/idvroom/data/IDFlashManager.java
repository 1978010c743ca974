/*
 * Fetches the IDFlash message from ApiInterface, keeps the latest one in memory and saves it
 * through RealmService. getIDFlash emits the in-memory copy first when there is one, then the
 * server's message. deleteIDFlash marks a message deleted and persists that flag, and
 * isDeletedIDFlash reads the stored flag.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Consumer;

import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

/**
 * A manager for the IDFlash information
 */
public class IDFlashManager {

    private final ApiInterface apiInterface;

    private final RealmService realmService;

    /**
     * Null until a fetch succeeds. getLocalIDFlash reads it at the moment getIDFlash is called.
     */
    private IDFlash currentIdFlash;

    public IDFlashManager(ApiInterface apiInterface, RealmService realmService) {
        this.apiInterface = apiInterface;
        this.realmService = realmService;
    }

    public Flowable<IDFlash> getIDFlash() {
        // The string argument is passed as it stands. The local Maybe is built at call time, so a
        // message saved later does not change this Flowable's first item.
        return apiInterface.getiDFlashMessage("4")
                .doOnSuccess(new Consumer<IDFlash>() {
                    @Override
                    public void accept(IDFlash idFlash) {
                        currentIdFlash = idFlash;
                        realmService.saveOrUdpateIDFlash(idFlash);
                    }
                })
                .toFlowable()
                .startWith(getLocalIDFlash()
                        .toFlowable());
    }

    private Maybe<IDFlash> getLocalIDFlash() {
        return currentIdFlash == null ?
                Maybe.<IDFlash>empty() :
                Maybe.just(currentIdFlash);
    }

    public void deleteIDFlash(IDFlash idFlash) {
        if (idFlash.statusMobile == IDFlash.STATUS_INACTIVE) {
            // Only a message whose mobile status equals STATUS_INACTIVE is marked; any other is
            // left as it is. currentIdFlash is flagged as well, so the next getIDFlash call emits
            // it with deleted set.
            currentIdFlash.deleted = true;
            idFlash.deleted = true;
            realmService.saveOrUdpateIDFlash(idFlash);
        }
    }

    public boolean isDeletedIDFlash(String id) {
        return realmService.isDeletedIDFlash(id);
    }
}
