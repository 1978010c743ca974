/*
 * Accessor pairs that Realm uses to read and write a stored Closure's enabled flag, int id and
 * url.
 */
package io.realm;


public interface com_velnolor_idvroom_data_remote_config_models_ClosureRealmProxyInterface {
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
