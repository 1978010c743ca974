/*
 * Binds the shared login and signup presenter logic to the home login view.
 */
package com.velnolor.idvroom.ui.account

import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.tracking.AnalyticsService

class HomeLoginPresenter(userManager: UserManager, analyticsService: AnalyticsService
) : LoginSignupPresenter<HomeLoginView>(userManager, analyticsService)
