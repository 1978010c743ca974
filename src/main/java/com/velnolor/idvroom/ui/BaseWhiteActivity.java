/*
 * BaseActivity with the action bar's up arrow shown, which BaseActivity handles by finishing with
 * RESULT_CANCELED.
 */
package com.velnolor.idvroom.ui;

import android.os.Bundle;

public abstract class BaseWhiteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
