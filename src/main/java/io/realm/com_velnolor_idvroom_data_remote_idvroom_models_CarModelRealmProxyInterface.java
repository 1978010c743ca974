/*
 * Realm accessors for a stored car model, which refers to its brand by an id string rather than by
 * a link.
 */
package io.realm;


public interface com_velnolor_idvroom_data_remote_idvroom_models_CarModelRealmProxyInterface {
    public String realmGet$brandId();
    public void realmSet$brandId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
