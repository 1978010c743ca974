/*
 * Request body for ordering a cart, optionally paid with a given card; the one-argument
 * constructor leaves cardId null.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

public class OrderRequest {

    public String cartId;

    public String cardId;

    public OrderRequest(String cartId, String cardId) {
        this.cartId = cartId;
        this.cardId = cardId;
    }

    public OrderRequest(String cartId) {
        this.cartId = cartId;
        this.cardId = null;
    }

}
