/*
 * Static helpers that show or hide the soft keyboard for an EditText through InputMethodManager,
 * and test whether text input looks active in an Activity.
 */
package com.ralterio.camera.tools;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordS {
    /**
     * 打开软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext){
          InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
       // Asks to show the keyboard for this view, then also toggles it with SHOW_FORCED.
       imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,  InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * 关闭软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext){
         InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the view's window token; 0 passes no hide flags.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * 判断打开还是关闭
     */
    public static boolean isSoftInputShow(Activity context) {
        InputMethodManager inputMethodManager =  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // True only when the window has a decor view, the input method is active, and some view in
        // the window holds focus.
        return context.getWindow().peekDecorView() != null &&//注，getWindow().peekDecorView()，获取当前窗口view，不是任意一个！
                inputMethodManager.isActive() &&
                context.getWindow().getCurrentFocus() != null;
    }


}
