/*
 * Application configuration stored in Realm under a string primary key and filled from JSON
 * through Gson, where the minimum Android version arrives under the key minAppVersionAndroid.
 * Getters go through the realmGet$ accessors instead of touching fields, so a subclass that
 * overrides those accessors supplies the values. It nests a WebviewsUrls object and a Features
 * object. getMaintenance turns a missing flag into false, so callers never receive null from it.
 */
package com.velnolor.idvroom.data.remote.config.models;

import com.google.gson.annotations.SerializedName;

import io.realm.com_velnolor_idvroom_data_remote_config_models_ConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Config extends RealmObject implements com_velnolor_idvroom_data_remote_config_models_ConfigRealmProxyInterface {

    /**
     * Realm keys rows by id, so one stored Config exists per id value.
     */
    @PrimaryKey
    public String id;
    /**
     * Gson reads this field from the JSON key minAppVersionAndroid rather than the field name.
     */
    @SerializedName(value = "minAppVersionAndroid")
    public String minimalAndroidVersion;
    public String apiVersion;
    /**
     * Boxed Integer and Boolean let a value absent from the JSON stay null instead of becoming 0
     * or false.
     */
    public Integer feedbackVisitCount;
    public String geocoderKey;
    public String siteId;
    public WebviewsUrls webviewsUrls;
    public String webHost;
    public String url3DSRefusedPath;
    public String url3DSConfirmationPath;
    public String autoLoginPath;
    public String errorMessage;
    public Features features;
    public Boolean maintenance;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Config() {
        // Only runs when this instance is also a RealmObjectProxy subclass.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region getters & setters
    public String getId() {

        // Reads through realmGet$id rather than the id field, like every getter here, so an
        // overriding accessor is honoured.
        return realmGet$id();
    }

    public void setId(String realmId) {
        realmSet$id(realmId);
    }

    public Boolean getMaintenance() {

        // A stored null is reported as false, for example after setMaintenance(null), so callers
        // can test the result without a null check.
        if (realmGet$maintenance() != null) {
            return realmGet$maintenance();
        }
        return false;
    }

    /**
     * Accepts null; getMaintenance then reports false.
     */
    public void setMaintenance(Boolean realmMaintenance) {
        realmSet$maintenance(realmMaintenance);
    }


    public String getGeocoderKey() {
        return realmGet$geocoderKey();
    }

    public WebviewsUrls getWebviewsUrls() {
        return realmGet$webviewsUrls();
    }

    public String getUrl3DSConfirmationPath() {
        return realmGet$url3DSConfirmationPath();
    }

    public String getUrl3DSRefusedPath() {
        return realmGet$url3DSRefusedPath();
    }

    /**
     * The realmGet$ and realmSet$ methods below implement the proxy interface by reading and
     * writing the plain fields directly. Fields with no public getter, such as apiVersion or
     * siteId, are reachable only through these accessors or the public fields.
     */
    @Override
    public String realmGet$apiVersion() {
        return this.apiVersion;
    }

    @Override
    public String realmGet$autoLoginPath() {
        return this.autoLoginPath;
    }

    @Override
    public Features realmGet$features() {
        return this.features;
    }

    @Override
    public Integer realmGet$feedbackVisitCount() {
        return this.feedbackVisitCount;
    }

    @Override
    public String realmGet$geocoderKey() {
        return this.geocoderKey;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public Boolean realmGet$maintenance() {
        return this.maintenance;
    }

    @Override
    public String realmGet$minimalAndroidVersion() {
        return this.minimalAndroidVersion;
    }

    @Override
    public String realmGet$siteId() {
        return this.siteId;
    }

    @Override
    public String realmGet$url3DSConfirmationPath() {
        return this.url3DSConfirmationPath;
    }

    @Override
    public String realmGet$url3DSRefusedPath() {
        return this.url3DSRefusedPath;
    }

    @Override
    public String realmGet$webHost() {
        return this.webHost;
    }

    @Override
    public WebviewsUrls realmGet$webviewsUrls() {
        return this.webviewsUrls;
    }

    /**
     * Setters store the value unchanged, with no validation, and null is allowed for every field.
     */
    @Override
    public void realmSet$apiVersion(String str) {
        this.apiVersion = str;
    }

    @Override
    public void realmSet$autoLoginPath(String str) {
        this.autoLoginPath = str;
    }

    @Override
    public void realmSet$features(Features features) {
        this.features = features;
    }

    @Override
    public void realmSet$feedbackVisitCount(Integer num) {
        this.feedbackVisitCount = num;
    }

    @Override
    public void realmSet$geocoderKey(String str) {
        this.geocoderKey = str;
    }

    @Override
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override
    public void realmSet$maintenance(Boolean bool) {
        this.maintenance = bool;
    }

    @Override
    public void realmSet$minimalAndroidVersion(String str) {
        this.minimalAndroidVersion = str;
    }

    @Override
    public void realmSet$siteId(String str) {
        this.siteId = str;
    }

    @Override
    public void realmSet$url3DSConfirmationPath(String str) {
        this.url3DSConfirmationPath = str;
    }

    @Override
    public void realmSet$url3DSRefusedPath(String str) {
        this.url3DSRefusedPath = str;
    }

    @Override
    public void realmSet$webHost(String str) {
        this.webHost = str;
    }

    @Override
    public void realmSet$webviewsUrls(WebviewsUrls webviewsUrls) {
        this.webviewsUrls = webviewsUrls;
    }
}
