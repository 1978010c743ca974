package com.velnolor.idvroom.ui.home;

import android.view.View;

import com.velnolor.idvroom.ui.MvpView;

/**
 * Contract the home presenter drives; every method only displays state.
 */
interface MainView extends MvpView {

    /**
     * Affiche le nombre réservation en attente de réponse
     *
     * @param count nombre de réservations en attente de réponse
     */
    void showBookingWaitingForResponseCount(int count);

    /**
     * Affiche le nombre notifications
     *
     * @param count nombre de notifications
     */
    void showNotificationCount(int count);

    /**
     * Affiche le nombre de lignes du panier.
     *
     * @param count nombre de lignes du panier.
     */
    void showCartLinesCount(int count);

    /**
     * Affiche la vue pour être non connecté sur l'application.
     */
    void showLogoutView();

    /**
     * Affichage d'un message pour informer l'utilisateur que ses informations de profil n'ont pas été complétées.
     */
    void showUncompletedUserInformation();

    /**
     * Appelé lors du clic sur l'icône du panier
     */
    void onCartIconClicked(View view);

}
