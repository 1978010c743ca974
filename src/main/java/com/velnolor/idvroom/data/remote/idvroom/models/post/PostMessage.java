package com.velnolor.idvroom.data.remote.idvroom.models.post;

import java.util.Date;

/**
 * Objet permettant un POST du content du message envoyé par l'utilisateur.
 */
public class PostMessage {

    public String content;
    public Date createdAt;


    /**
     * createdAt is kept as passed in, not set to the current time here.
     */
    public PostMessage(String content, Date createdAt){
        this.content = content;
        this.createdAt = createdAt;
    }
}
