/*
 * Marks the home login screen's view contract and adds nothing to LoginSignupView.
 */
package com.velnolor.idvroom.ui.account

interface HomeLoginView : LoginSignupView
