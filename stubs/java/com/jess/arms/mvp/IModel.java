// Stand-in for the MVP framework's IModel (not served): a model the presenter destroys with itself.
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}
