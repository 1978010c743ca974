package com.velnolor.idvroom.data.remote.idvroom.models.post;

/**
 * Modèle pour la réinitialisation du mot de passe.
 */
public class ResetPasswordPut {

    String email;

    /**
     * The email is stored without lowercasing, unlike in UserPost.
     */
    public ResetPasswordPut(String email) {
        this.email = email;
    }
}
