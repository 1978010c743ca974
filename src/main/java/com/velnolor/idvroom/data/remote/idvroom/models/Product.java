/*
 * Holds a priced product, with its amount, tva, resource id, id and a type, and is marked @Parcel
 * so that Product$$Parcelable can carry it. productType is meant to hold one of the four string
 * constants.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.parceler.Parcel;

@Parcel
public class Product {

	public static final String TYPE_GIFT = "giftProduct";
	public static final String TYPE_DEPOSIT = "depositProduct";
	public static final String TYPE_FEES = "feesProduct";
	public static final String TYPE_TRIP = "tripProduct";

	/**
	 * StringDef with SOURCE retention lets lint flag productType values outside the four
	 * constants, but the check leaves no trace at runtime.
	 */
	@StringDef({TYPE_DEPOSIT, TYPE_FEES, TYPE_GIFT, TYPE_TRIP})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}

	public double amount;
	public String productResourceId;
	public String id;
	public double tva;
	public @Type String productType;
}
