/*
 * Accessor pairs that Realm uses for a stored WebviewsUrls record, which holds nine URL strings
 * and nothing else. Unlike Features and Closure, it has no id accessor, and every one of its
 * fields is a nullable String.
 */
package io.realm;


public interface com_velnolor_idvroom_data_remote_config_models_WebviewsUrlsRealmProxyInterface {
    public String realmGet$addCommunity();
    public void realmSet$addCommunity(String value);
    public String realmGet$addPavLine();
    public void realmSet$addPavLine(String value);
    public String realmGet$assuranceRetour();
    public void realmSet$assuranceRetour(String value);
    public String realmGet$atmb();
    public void realmSet$atmb(String value);
    public String realmGet$confidentialityChart();
    public void realmSet$confidentialityChart(String value);
    public String realmGet$covoiturageQuotidien();
    public void realmSet$covoiturageQuotidien(String value);
    public String realmGet$economies();
    public void realmSet$economies(String value);
    public String realmGet$telepeage();
    public void realmSet$telepeage(String value);
    public String realmGet$transactionHistory();
    public void realmSet$transactionHistory(String value);
}
