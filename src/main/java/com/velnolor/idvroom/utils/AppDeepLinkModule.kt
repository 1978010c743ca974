/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.velnolor.idvroom.utils

class AppDeepLinkModule
