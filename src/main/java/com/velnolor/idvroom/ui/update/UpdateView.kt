/*
 * View contract for the update screen: the presenter calls startMainActivity once the app is up to
 * date.
 */
package com.velnolor.idvroom.ui.update

import com.velnolor.idvroom.ui.common.EcoMvpView

interface UpdateView : EcoMvpView{

    fun startMainActivity()

}
