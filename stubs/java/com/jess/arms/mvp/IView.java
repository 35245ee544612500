// Stand-in for the MVP framework's IView (not served): what every screen of the app shows for its presenter.
package com.jess.arms.mvp;

public interface IView {

    /** Shows a message to the user. */
    void showMessage(String message);

    /** Shows loading. */
    void showLoading();

    /** Hides loading. */
    void hideLoading();
}
