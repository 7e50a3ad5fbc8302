package com.cyviro.xs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyviro.xs.dialog.ChooseCitiesDialog;

/**
 * 选择省市区: the province, city and district wheels of ChooseCitiesDialog as a screen of its own.
 * "provice", "city" and "area" preselect the wheels; a confirmed choice returns RESULT_OK with the
 * same three extras, and closing the wheels returns nothing.
 */
public class CitiesActivity extends BaseQueryActivity {

    private boolean chosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ChooseCitiesDialog dialog = new ChooseCitiesDialog(this, intent.getStringExtra("provice"),
                intent.getStringExtra("city"), intent.getStringExtra("area"),
                new ChooseCitiesDialog.ChooseCitiesCallback() {
                    @Override
                    public void enter(String province, String city, String area) {
                        chosen = true;
                        Intent data = new Intent();
                        data.putExtra("provice", province);
                        data.putExtra("city", city);
                        data.putExtra("area", area);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
        dialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!chosen) {
                    finish();
                }
            }
        });
    }
}
