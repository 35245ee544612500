/*
 * Presenter of the city chooser screen; it keeps the error handler, application, image loader and
 * app manager that the component passes in, releases them on destroy, and adds no behavior beyond
 * that.
 */
package com.syrania.btt.mvp.presenter;

import android.app.Application;

import com.syrania.btt.mvp.contract.ChooseCityContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ChooseCityPresenter extends BasePresenter<ChooseCityContract.ChooseCityContractModel, ChooseCityContract.ChooseCityContractView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public ChooseCityPresenter(ChooseCityContract.ChooseCityContractModel model, ChooseCityContract.ChooseCityContractView rootView,
            RxErrorHandler errorHandler, Application application,
            ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first; nulling the four references then lets them be
        // collected even if this object outlives the screen, and any later use of them throws
        // NullPointerException.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
