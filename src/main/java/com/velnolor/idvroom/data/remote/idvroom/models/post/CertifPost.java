/*
 * Request body for sending one certification: a numeric status plus a string-to-string value map,
 * set directly or copied from a Certification through its getStatus and getValue accessors.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import com.velnolor.idvroom.data.remote.idvroom.models.Certification;

import java.util.Map;

/**
 * Modèle de l'envoi d'une certification d'ID_Vroom.
 */
public class CertifPost {

    public int status;
    public Map<String, String> value;

    public CertifPost() {
        // empty constructor
    }

    public CertifPost(int status, Map<String, String> value) {
        this.status = status;
        this.value = value;
    }

    public CertifPost(Certification certification) {
        this(certification.getStatus(), certification.getValue());
    }
}
