/*
 * Dagger module that hands one Activity to the graph as a Context qualified by ActivityContext;
 * only injection points that ask for that qualifier receive it.
 */
package com.velnolor.idvroom.injection.module;

import android.app.Activity;
import android.content.Context;

import com.velnolor.idvroom.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Module of the activity component: the activity that builds it, as its context.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityContext
    Context provideContext() {
        return activity;
    }
}
