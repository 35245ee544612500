/*
 * Stores the welcome screen's view from its constructor and passes it, with the WelcomeModel it
 * receives as the model contract, to the two factories beside it.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.WelcomeContract;
import com.syrania.btt.mvp.model.WelcomeModel;

public class WelcomeModule {

    private WelcomeContract.WelcomeContractView view;

    public WelcomeModule(WelcomeContract.WelcomeContractView view) {
        this.view = view;
    }

    WelcomeContract.WelcomeContractModel provideModel(WelcomeModel model) {
        return model;
    }

    WelcomeContract.WelcomeContractView getView() {
        return view;
    }
}
