/*
 * Splash-screen model with no requests. It only holds the repository manager, Gson and
 * Application, and it clears the latter two once onDestroy has run the base teardown.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.syrania.btt.mvp.contract.SplashContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class SplashModel extends BaseModel implements SplashContract.SplashContractModel {
    private Gson gson;
    private Application application;

    public SplashModel(IRepositoryManager repositoryManager,
                       Gson gson,
                       Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
