package com.velnolor.idvroom.data.remote.idvroom.models.post;

/**
 * Classe concernant l'envoi de la requête d'obtention d'un CodeGift.
 */
public class GiftPost {

    private String code;

    /**
     * The code is kept as given; no check on null or empty.
     */
    public GiftPost(String code) {
        this.code = code;
    }
}
