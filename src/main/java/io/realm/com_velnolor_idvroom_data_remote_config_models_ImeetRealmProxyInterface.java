/*
 * Accessors for a stored Imeet record. The primitive enabled flag and int id cannot be null; the
 * three string fields beside them can.
 */
package io.realm;


public interface com_velnolor_idvroom_data_remote_config_models_ImeetRealmProxyInterface {
    public String realmGet$accessKey();
    public void realmSet$accessKey(String value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    public String realmGet$endpoint();
    public void realmSet$endpoint(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$secretKey();
    public void realmSet$secretKey(String value);
}
