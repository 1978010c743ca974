/*
 * Realm's accessor contract for the persisted Config. Each field has a realmGet$ and realmSet$
 * pair, which the model implements and Realm's proxy overrides so that reads and writes go to the
 * stored row.
 */
package io.realm;


public interface com_velnolor_idvroom_data_remote_config_models_ConfigRealmProxyInterface {
    public String realmGet$apiVersion();
    public void realmSet$apiVersion(String value);
    public String realmGet$autoLoginPath();
    public void realmSet$autoLoginPath(String value);
    /**
     * A link to a separately stored Features object, which in turn links to a Closure and an
     * Imeet.
     */
    public com.velnolor.idvroom.data.remote.config.models.Features realmGet$features();
    public void realmSet$features(com.velnolor.idvroom.data.remote.config.models.Features value);
    /**
     * Boxed, like maintenance below, unlike the primitives in the other records, so both fields
     * can hold null.
     */
    public Integer realmGet$feedbackVisitCount();
    public void realmSet$feedbackVisitCount(Integer value);
    public String realmGet$geocoderKey();
    public void realmSet$geocoderKey(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Boolean realmGet$maintenance();
    public void realmSet$maintenance(Boolean value);
    public String realmGet$minimalAndroidVersion();
    public void realmSet$minimalAndroidVersion(String value);
    public String realmGet$siteId();
    public void realmSet$siteId(String value);
    public String realmGet$url3DSConfirmationPath();
    public void realmSet$url3DSConfirmationPath(String value);
    public String realmGet$url3DSRefusedPath();
    public void realmSet$url3DSRefusedPath(String value);
    public String realmGet$webHost();
    public void realmSet$webHost(String value);
    public com.velnolor.idvroom.data.remote.config.models.WebviewsUrls realmGet$webviewsUrls();
    public void realmSet$webviewsUrls(com.velnolor.idvroom.data.remote.config.models.WebviewsUrls value);
}
