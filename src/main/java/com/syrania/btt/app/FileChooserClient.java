/*
 * Extends the WebView chrome client to send finished-load progress and page titles to a listener,
 * and to open the system file picker for file inputs. The WebView's result callback goes to the
 * listener before the picker starts from the activity, so the listener holds it when the chosen
 * files come back.
 */
package com.syrania.btt.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.syrania.btt.app.callback.WebChromeListener;

public class FileChooserClient extends WebChromeClient {

    private Activity activity = null;
    private WebChromeListener callback = null;

    public FileChooserClient(Activity activity, WebChromeListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    //获取加载的进度信息
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only exactly 100 is forwarded, so the listener learns of finished loads and never of
        // partial progress.
        if (callback != null && newProgress == 100)
            callback.onProgressChanged(newProgress);

        super.onProgressChanged(view, newProgress);
    }

    //获取html中的title
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callback != null) {
            callback.onReceivedTitle(title);
        }
    }

    //android 5.0以上默认调用的方法
    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        boolean isSuccess = false;

        if (callback != null) {
            callback.onShowFileChooser(filePathCallback);

            Intent intent = fileChooserParams.createIntent();
            try {
                // Request code 2 identifies this picker's result when it returns to the activity.
                activity.startActivityForResult(intent, 2);
                isSuccess = true;
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                // The listener gets null in place of the callback, since no picker will answer it.
                callback.onShowFileChooser(null);

                Toast.makeText(activity.getApplicationContext(), "不能打开文件选择器", Toast.LENGTH_LONG).show();
            }
        }
        // With no listener the result is false, which tells the WebView that no chooser was shown.
        return isSuccess;
    }

}
