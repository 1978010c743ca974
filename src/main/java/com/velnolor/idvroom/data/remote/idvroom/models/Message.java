/*
 * HAL resource holding a message's id, dates, text content, embedded sender User and int status;
 * STATUS_SENDING (-1000) is its only status constant, and Message$$Parcelable copies every field.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalBaseResource;
import ch.halarious.core.HalEmbedded;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Message extends HalBaseResource {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}

    public static final int STATUS_SENDING = -1000;

    public String id;
    public Date updatedAt;
    public Date createdAt;
    public String content;
    @HalEmbedded
    public User sender;
    public int status;
}
