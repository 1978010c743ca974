/*
 * Accessors that Realm uses for a stored Features record: an int id plus links to a Closure and an
 * Imeet object, either of which may be null.
 */
package io.realm;


public interface com_velnolor_idvroom_data_remote_config_models_FeaturesRealmProxyInterface {
    public com.velnolor.idvroom.data.remote.config.models.Closure realmGet$closure();
    public void realmSet$closure(com.velnolor.idvroom.data.remote.config.models.Closure value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public com.velnolor.idvroom.data.remote.config.models.Imeet realmGet$imeet();
    public void realmSet$imeet(com.velnolor.idvroom.data.remote.config.models.Imeet value);
}
