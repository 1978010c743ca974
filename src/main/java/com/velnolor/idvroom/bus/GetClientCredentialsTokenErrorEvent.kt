package com.velnolor.idvroom.bus

/**
 * Event to notify that the clientCredentialToken couldn't be obtain
 */
class GetClientCredentialsTokenErrorEvent
