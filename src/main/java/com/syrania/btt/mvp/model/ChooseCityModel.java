/*
 * Holds the repository manager, Gson and Application for the choose-city screen and declares no
 * requests of its own. onDestroy runs the base teardown and then clears Gson and Application.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.syrania.btt.mvp.contract.ChooseCityContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class ChooseCityModel extends BaseModel implements ChooseCityContract.ChooseCityContractModel {
    private Gson gson;
    private Application application;

    public ChooseCityModel(IRepositoryManager repositoryManager,
                           Gson gson,
                           Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point any use of gson or application inside the model would hit null.
        this.gson = null;
        this.application = null;
    }
}
