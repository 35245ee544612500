/*
 * Keeps the view passed to its constructor and exposes it to the factories beside it, along with
 * the CommonModel it receives, returned as the model contract.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.CommonContract;
import com.syrania.btt.mvp.model.CommonModel;

public class CommonModule {


    private CommonContract.CommonContractView view;

    public CommonModule(CommonContract.CommonContractView view) {
        this.view = view;
    }

    CommonContract.CommonContractModel provideModel(CommonModel model) {
        return model;
    }

    CommonContract.CommonContractView getView() {
        return view;
    }
}
