/*
 * Lets a web client hand file-chooser requests, load progress and page titles on to its host
 * screen.
 */
package com.syrania.btt.app.callback;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页加载进度, 标题和文件选择的回调
 */
public interface WebChromeListener {

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);
}
