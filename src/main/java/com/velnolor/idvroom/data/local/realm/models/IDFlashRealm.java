/*
 * Mirrors an IDFlash as a Realm object keyed by the flash id. The constructor copies all seven
 * public fields in, and mapToIDFlash copies the same seven back into a fresh IDFlash, so a field
 * added on one side must be added to both methods.
 */
package com.velnolor.idvroom.data.local.realm.models;

import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class IDFlashRealm extends RealmObject {

    @PrimaryKey
    public String id;

    public int statusMobile;

    public boolean deleted;

    public String descriptionMobile;

    public String linkMobile;

    public int typeMobileResource;

    public String createdAt;

    public IDFlashRealm() {
    }

    public IDFlashRealm(IDFlash flash) {
        id = flash.id;
        statusMobile = flash.statusMobile;
        deleted = flash.deleted;
        descriptionMobile = flash.descriptionMobile;
        linkMobile = flash.linkMobile;
        typeMobileResource = flash.typeMobileResource;
        createdAt = flash.createdAt;
    }

    /**
     * Returns a new plain IDFlash, so changes made to it are not written back to this object.
     */
    public IDFlash mapToIDFlash() {
        IDFlash idFlash = new IDFlash();
        idFlash.createdAt = createdAt;
        idFlash.deleted = deleted;
        idFlash.descriptionMobile = descriptionMobile;
        idFlash.id = id;
        idFlash.linkMobile = linkMobile;
        idFlash.typeMobileResource = typeMobileResource;
        idFlash.statusMobile = statusMobile;
        return idFlash;
    }
}
