/*
 * Plain Gson response for one page of phone formats; the snake_case keys total_items, page_size
 * and page_count map to camelCase fields.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import com.google.gson.annotations.SerializedName;

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat;

import java.util.List;

public class PhoneFormatsResponse {
    public List<PhoneFormat> items;

    public int page;

    @SerializedName(value = "total_items")
    public int total;

    @SerializedName(value = "page_size")
    public int pageSize;

    @SerializedName(value = "page_count")
    public int pageCount;
}
