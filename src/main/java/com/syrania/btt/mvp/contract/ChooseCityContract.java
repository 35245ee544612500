/*
 * Empty view and model contracts that add nothing beyond IView and IModel.
 */
package com.syrania.btt.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ChooseCityContract {
    interface ChooseCityContractView extends IView {
    }

    interface ChooseCityContractModel extends IModel {
    }
}
