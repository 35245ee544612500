/*
 * One-method callback; the implementer decides how that list appears.
 */
package com.syrania.btt.app.callback;

/**
 * 切换到其他城市列表
 */
public interface OtherCityListener {

    void showOtherCity();
}
