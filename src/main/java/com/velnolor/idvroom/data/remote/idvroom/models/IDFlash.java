package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.local.realm.models.IDFlashRealm;

/**
 * Flash item model. Its STATUS and IDFLASH constants give the values stored in statusMobile and
 * typeMobileResource.
 */
public class IDFlash implements HalResource {

    public static final int STATUS_INACTIVE = 0;
    public static final int STATUS_ACTIVE = 1;

    public static final int IDFLASH_MESSAGE = 1;
    public static final int IDFLASH_RESSOURCE = 2;
    public static final int IDFLASH_WEBVIEW = 3;

    @HalLink
    public String self;

    public String id;
    public int statusMobile;
    public boolean deleted;
    public String descriptionMobile;
    public String linkMobile;
    public int typeMobileResource;
    public String createdAt;

    /**
     * Builds an IDFlash from its Realm counterpart. The self field is not copied, so it stays null
     * on the result. A null idFlashRealm throws NullPointerException at the first field read.
     */
    public static IDFlash getIDFlashFromRealmObject(IDFlashRealm idFlashRealm) {
        IDFlash idFlash = new IDFlash();
        idFlash.id = idFlashRealm.id;
        idFlash.statusMobile = idFlashRealm.statusMobile;
        idFlash.deleted = idFlashRealm.deleted;
        idFlash.descriptionMobile = idFlashRealm.descriptionMobile;
        idFlash.linkMobile = idFlashRealm.linkMobile;
        idFlash.typeMobileResource = idFlashRealm.typeMobileResource;
        idFlash.createdAt = idFlashRealm.createdAt;
        return idFlash;
    }

}
