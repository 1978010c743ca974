/*
 * Request body for a message to one recipient, holding the recipient id, subject and content
 * exactly as passed to the constructor.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

/**
 * Modèle de l'envoi de message à un recipient/destinataire.
 */
public class MessageToRecipientPostBody {

    public String recipientId;
    public String subject;
    public String content;


    public MessageToRecipientPostBody(String recipientId, String subject, String content) {
        this.recipientId = recipientId;
        this.subject = subject;
        this.content = content;
    }
}
