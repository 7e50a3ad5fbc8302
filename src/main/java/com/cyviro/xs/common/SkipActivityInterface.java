package com.cyviro.xs.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * @desc 跳转Activity基类接口
 */
public interface SkipActivityInterface {

    /**
     * @desc 打开Activity
     */
    public void showActivity(Activity aty, Class<?> cls); // 无参数 无result

    public void showActivity(Activity aty, Class<?> cls, Bundle bundle); // 有参数 无result

    /**
     * requestCode goes to startActivityForResult, so the result returns to aty's onActivityResult
     * with that code.
     */
    public void showActivity(Activity aty, Class<?> cls, Bundle bundle, int requestCode); // 有参数 有result

    /**
     * The caller builds the Intent, including target and extras.
     */
    public void showActivity(Activity aty, Intent intent); // 嵌套类型

    /**
     * @desc 关闭Activity
     */
    public void skipActivity(Activity aty, Class<?> cls); // 无参数 无result,关闭本Activity

    public void skipActivity(Activity aty, Class<?> cls, Bundle bundle); // 有参数 无result,关闭本Activity

    public void skipActivity(Activity aty, Intent intent); // 嵌套类型,关闭本Activity

}
