/*
 * Keeps the splash screen's view from its constructor and exposes it with the SplashModel it
 * receives as the model contract for the two factories beside it.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.SplashContract;
import com.syrania.btt.mvp.model.SplashModel;

public class SplashModule {


    private SplashContract.SplashContractView view;

    public SplashModule(SplashContract.SplashContractView view) {
        this.view = view;
    }

    SplashContract.SplashContractModel provideModel(SplashModel model) {
        return model;
    }

    SplashContract.SplashContractView getView() {
        return view;
    }
}
