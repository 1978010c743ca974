/*
 * Declares an empty marker interface: implementers share a type but no members.
 */
package com.velnolor.idvroom.customui.sectionlist

interface BankDataItem
