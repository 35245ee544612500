/*
 * Holds the choose-city screen's view, given at construction, and hands it out with the model so
 * the two Dagger factories in this package can call getView and provideModel.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.ChooseCityContract;
import com.syrania.btt.mvp.model.ChooseCityModel;

public class ChooseCityModule {

    private ChooseCityContract.ChooseCityContractView view;

    public ChooseCityModule(ChooseCityContract.ChooseCityContractView view) {
        this.view = view;
    }

    ChooseCityContract.ChooseCityContractModel provideModel(ChooseCityModel model) {
        return model;
    }

    ChooseCityContract.ChooseCityContractView getView() {
        return view;
    }

}
