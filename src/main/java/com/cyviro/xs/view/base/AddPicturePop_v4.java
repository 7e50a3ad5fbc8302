package com.cyviro.xs.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

/**
 * Bottom sheet for adding a picture: take a photo, pick from the album, or cancel. The caller's
 * listener gets every tap and tells them apart by id (item_popupwindows_camera,
 * item_popupwindows_Photo, item_popupwindows_cancel, and out_side for the area around the sheet).
 */
public class AddPicturePop_v4 extends PopupWindow {

    public AddPicturePop_v4(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.add_picture_pop_v4, null);
        view.findViewById(R.id.out_side).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
