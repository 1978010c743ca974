/*
 * Realm object holding a group of string URLs, reached from Config through its webviewsUrls field.
 * It has no primary key, so it is stored only as a value nested inside a Config. The realmGet$ and
 * realmSet$ accessors read and write the plain fields, and the two public getters route through
 * those accessors so that an overriding subclass supplies the values.
 */
package com.velnolor.idvroom.data.remote.config.models;

import io.realm.com_velnolor_idvroom_data_remote_config_models_WebviewsUrlsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class WebviewsUrls extends RealmObject implements com_velnolor_idvroom_data_remote_config_models_WebviewsUrlsRealmProxyInterface {

    public String addCommunity;
    public String addPavLine;
    public String assuranceRetour;
    public String atmb;
    public String confidentialityChart;
    public String covoiturageQuotidien;
    public String economies;
    public String telepeage;
    public String transactionHistory;

    /**
     * Realm needs a public no-argument constructor; the context injection only runs for instances
     * that are RealmObjectProxy subclasses.
     */
    public WebviewsUrls() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$addCommunity rather than the field, so an overriding accessor is
     * honoured; fields without a getter are read through their accessors.
     */
    public String getAddCommunity() {
        return realmGet$addCommunity();
    }

    public String getAddPavLine() {
        return realmGet$addPavLine();
    }

    /**
     * These accessors satisfy the proxy interface by returning the fields directly, with null when
     * a URL was never set.
     */
    @Override
    public String realmGet$addCommunity() {
        return this.addCommunity;
    }

    @Override
    public String realmGet$addPavLine() {
        return this.addPavLine;
    }

    @Override
    public String realmGet$assuranceRetour() {
        return this.assuranceRetour;
    }

    @Override
    public String realmGet$atmb() {
        return this.atmb;
    }

    @Override
    public String realmGet$confidentialityChart() {
        return this.confidentialityChart;
    }

    @Override
    public String realmGet$covoiturageQuotidien() {
        return this.covoiturageQuotidien;
    }

    @Override
    public String realmGet$economies() {
        return this.economies;
    }

    @Override
    public String realmGet$telepeage() {
        return this.telepeage;
    }

    @Override
    public String realmGet$transactionHistory() {
        return this.transactionHistory;
    }

    /**
     * Setters store the string as given, null included.
     */
    @Override
    public void realmSet$addCommunity(String str) {
        this.addCommunity = str;
    }

    @Override
    public void realmSet$addPavLine(String str) {
        this.addPavLine = str;
    }

    @Override
    public void realmSet$assuranceRetour(String str) {
        this.assuranceRetour = str;
    }

    @Override
    public void realmSet$atmb(String str) {
        this.atmb = str;
    }

    @Override
    public void realmSet$confidentialityChart(String str) {
        this.confidentialityChart = str;
    }

    @Override
    public void realmSet$covoiturageQuotidien(String str) {
        this.covoiturageQuotidien = str;
    }

    @Override
    public void realmSet$economies(String str) {
        this.economies = str;
    }

    @Override
    public void realmSet$telepeage(String str) {
        this.telepeage = str;
    }

    @Override
    public void realmSet$transactionHistory(String str) {
        this.transactionHistory = str;
    }
}
