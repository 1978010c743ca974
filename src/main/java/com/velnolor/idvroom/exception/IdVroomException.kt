/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.velnolor.idvroom.exception

class IdVroomException(message: String) : RuntimeException(message)
