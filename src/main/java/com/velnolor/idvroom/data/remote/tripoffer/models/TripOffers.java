/*
 * Holds one page of trip offers as Gson reads it from JSON, with the page number, page size, total
 * item count and page count under separate keys.
 */
package com.velnolor.idvroom.data.remote.tripoffer.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p/>
 * Représentation d'une liste paginée de trajets proposés.
 */
public class TripOffers {

  public List<TripOffer> items;

  @SerializedName(value = "total_items")
  public int total;

  @SerializedName(value = "page_size")
  public int pageSize;

  @SerializedName(value = "page_count")
  public int pageCount;

  public int page;
}
