package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.a;
import ch.halarious.core.c;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import org.parceler.Parcel;

/**
 * Chat message model that can be put in a Parcel.
 */
@Parcel
public class Message extends a {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}

    /**
     * A negative marker value, so it cannot collide with the non-negative statuses.
     */
    public static final int STATUS_SENDING = -1000;

    public String id;
    public Date updatedAt;
    public Date createdAt;
    public String content;
    @c
    public User sender;
    public int status;
}
