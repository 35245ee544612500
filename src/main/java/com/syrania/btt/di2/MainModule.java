/*
 * Stores the main screen's view from its constructor and gives it, along with the MainModel it
 * receives as the model contract, to the two factories below.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.MainContract;
import com.syrania.btt.mvp.model.MainModel;

public class MainModule {

    private MainContract.MainContractView view;

    public MainModule(MainContract.MainContractView view) {
        this.view = view;
    }

    MainContract.MainContractModel provideModel(MainModel model) {

        return model;
    }

    MainContract.MainContractView getView() {
        return view;
    }
}
