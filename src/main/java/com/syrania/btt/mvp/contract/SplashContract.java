/*
 * Empty view and model contracts extending only IView and IModel.
 */
package com.syrania.btt.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SplashContract {
    interface SplashContractView extends IView {
    }

    interface SplashContractModel extends IModel {
    }
}
