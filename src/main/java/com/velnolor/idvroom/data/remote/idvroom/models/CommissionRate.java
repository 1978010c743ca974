/*
 * Holds two nullable Double values, fix and var, with plain getters and setters.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import org.parceler.Parcel;

@Parcel
public class CommissionRate {

    public Double fix;
    public Double var;

    public Double getFix() {
        return fix;
    }

    public void setFix(Double fix) {
        this.fix = fix;
    }

    public Double getVar() {
        return var;
    }

    public void setVar(Double var) {
        this.var = var;
    }
}
