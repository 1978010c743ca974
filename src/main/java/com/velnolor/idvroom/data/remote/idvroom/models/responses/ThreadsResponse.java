/*
 * HAL response for the user's message threads: the self link and the embedded items collection
 * become a list of Thread objects.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.Thread;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe pour récupérer les UserThreads de l'utilisateur et leurs messages respectifs.
 */
public class ThreadsResponse implements HalResource {

    @HalLink
    private String self;

    @HalEmbedded(name = "items")
    private List<Thread> threadsList = new ArrayList<>();

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    /**
     * Returns the live list, not a copy; setThreadsList replaces the reference, so lists fetched
     * earlier no longer belong to the response.
     */
    public List<Thread> getThreadsList() {
        return threadsList;
    }

    public void setThreadsList(List<Thread> threadsList) {
        this.threadsList = threadsList;
    }
}
