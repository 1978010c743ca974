/*
 * Hands the incoming deep-link intent to a DeepLinkDelegate built with the app's module loader,
 * then finishes at once without showing any screen.
 */
package com.velnolor.idvroom.ui;

import android.app.Activity;
import android.os.Bundle;

import com.velnolor.idvroom.utils.AppDeepLinkModuleLoader;

public class DeepLinkActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DeepLinkDelegate delegate = new DeepLinkDelegate(new AppDeepLinkModuleLoader());

        delegate.dispatchFrom(this);
        finish();
    }
}
