// Stands in for the lljjcoder city picker's com.lljjcoder.style.citylist.Toast.ToastUtils (not served): shows a
// long toast.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
