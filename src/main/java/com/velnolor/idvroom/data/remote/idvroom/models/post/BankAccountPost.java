/*
 * Copies iban, swift and holder from a BankAccount into plain fields for the request body. A null
 * account makes the constructor throw.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount;

/**
 * Body of a bank account creation, taken from the account the user filled in.
 */
public class BankAccountPost {

    public String iban;
    public String swift;
    public String holder;

    public BankAccountPost(BankAccount bankAccount) {
        iban = bankAccount.getIban();
        swift = bankAccount.getSwift();
        holder = bankAccount.getHolder();
    }
}
