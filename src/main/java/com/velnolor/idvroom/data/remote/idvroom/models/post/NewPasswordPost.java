package com.velnolor.idvroom.data.remote.idvroom.models.post;

/**
 * Classe permettant de changer le password de l'utilisateur.
 */
public class NewPasswordPost {

    String oldPassword;
    String password;

    /**
     * Both passwords are stored as given; nothing here compares them or checks their form.
     */
    public NewPasswordPost(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
    }
}
