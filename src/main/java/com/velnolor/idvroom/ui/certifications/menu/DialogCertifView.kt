/*
 * The dialog contract the presenter uses to show progress and to close the dialog once a save
 * succeeds.
 */
package com.velnolor.idvroom.ui.certifications.menu

interface DialogCertifView {
    fun showProgress(show: Boolean)
    fun dismiss()
}
