package com.velnolor.idvroom.bus

/**
 * Event to notify that the refreshToken couldn't be refreshed.
 */
class ErrorRefreshTokenEvent
