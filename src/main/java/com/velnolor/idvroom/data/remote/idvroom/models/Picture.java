/*
 * Models a picture resource from the HAL API, holding its id, MIME type, size and status, and is
 * marked @Parcel so that Picture$$Parcelable can carry it between Android components. The URL
 * getters build addresses from the id and the API's picture path rather than returning the stored
 * self link.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import org.parceler.Parcel;

@Parcel
public class Picture implements HalResource {

    public String id;
    public String mimeType;
    public Integer size;
    public Integer status;

    /**
     * Filled from the HAL link; getSelf builds its URL from id and does not return this field.
     */
    @HalLink public String self;

    public Picture() {
    }

    public Picture(final String self){
        this.self = self;
    }

    /* PUBLIC METHODS */

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * Returns null when there is no id, so callers can treat a picture without an id like a
     * missing picture.
     */
    public String getSelf() {
        if(id == null) return null;
        return "https://api.carpool.example/pictures/" + id;
    }

    /**
     * The same value is used for both dimensions, so a size of 200 adds width=200 and height=200
     * as query parameters.
     */
    public String getSelfSquareResized(int size){
        if(id == null) return null;
        return "https://api.carpool.example/pictures/" + id + "?width=" + size + "&height=" + size;
    }

    public String getSelfResizedOnWidth(int width){
        // getSelfResized leaves out a zero height, so only the width parameter is added.
        return getSelfResized(width, 0);
    }

    public String getSelfResizedOnHeight(int height){
        return getSelfResized(0, height);
    }

    /**
     * Only positive dimensions become parameters: (300, 0) gives ?width=300, (300, 150) gives
     * ?width=300&height=150, and (0, 0) gives the bare picture path with no question mark.
     */
    public String getSelfResized(int width, int height){
        StringBuilder result = new StringBuilder();
        result.append("https://api.carpool.example/");
        result.append("pictures/");
        result.append(id);
        // The question mark is added only when at least one parameter will follow it.
        if(width > 0 || height > 0){
            result.append("?");
        }
        if(width > 0){
            result.append("width=");
            result.append(width);
        }
        // The ampersand is added only when both parameters are present, to separate them.
        if(width > 0 && height > 0){
            result.append("&");
        }
        if(height > 0){
            result.append("height=");
            result.append(height);
        }
        return result.toString();
    }
}
