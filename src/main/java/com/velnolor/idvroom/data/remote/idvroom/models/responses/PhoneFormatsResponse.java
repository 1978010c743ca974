package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import android.support.v4.ow;

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat;

import java.util.List;

public class PhoneFormatsResponse {
    /**
     * No default value, so items is null when the response has none.
     */
    public List<PhoneFormat> items;

    public int page;

    @ow(a = "total_items")
    public int total;

    @ow(a = "page_size")
    public int pageSize;

    @ow(a = "page_count")
    public int pageCount;
}
