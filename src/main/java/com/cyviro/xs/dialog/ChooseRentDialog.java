/*
 * Shows two linked wheels for choosing a rental arrangement. The first wheel picks one of two mode
 * labels, and the second wheel lists the options mapped to that mode in mDatasMap. A change on the
 * first wheel goes through onChanged to updateSecond, which swaps the second wheel's adapter and
 * restores the previous option when it exists in the new list. On confirm, showChoose maps both
 * positions back to labels through the same map and passes the pair to the callback. The dialog is
 * only displayed after show() is called.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseRentDialog implements OnWheelChangedListener {

    private WheelView roomView;

    private WheelView officeView;

    public Context context;

    public Dialog dialog;

    public ChooseRentCallback dialogCallback;
    private String[] mRooms;

    private String[] mOffice;
    private String[] mOffice2;

    int roomPos, officePos, toiletPos;

    public String curRoom;
    public String curOffice;

    private JSONObject mJsonObj;

    private String mCurrentOffice;
    private String mCurrentRoom;
    private String mCurrentToilet = "";

    /**
     * Maps each first-wheel label to the array shown in the second wheel. initData fills it with
     * the two mode labels as keys.
     */
    private Map<String, String[]> mDatasMap = new HashMap<String, String[]>();

    public TextView titleTextView;

    public String curToilet;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.cancel) {
                if (id == R.id.ok) {
                    dialog.dismiss();
                    showChoose();
                }
            } else {
                dialog.dismiss();
            }
        }
    };

    /**
     * room and office preselect the two wheels when they equal a label exactly. The callback must
     * be non-null.
     */
    public ChooseRentDialog(final Context context, String room, String office, ChooseRentCallback callBack) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callBack;
        curRoom = room;
        curOffice = office;
        initData();
        View view = LayoutInflater.from(context).inflate(R.layout.select_rent_out_in, null);
        Button positive = (Button) view.findViewById(R.id.postive_btn);
        Button cancel = (Button) view.findViewById(R.id.cancel_btn);
        titleTextView = (TextView) view.findViewById(android.support.v4.R.id.title);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoose();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        roomView = (WheelView) view.findViewById(R.id.id_province);
        officeView = (WheelView) view.findViewById(R.id.id_city);
        initData();
        roomView.addChangingListener(this);
        officeView.addChangingListener(this);

        roomView.setVisibleItems(7);
        officeView.setVisibleItems(7);

        // setRoom must run before updateSecond so the second wheel is rebuilt for the preselected
        // mode. setOffice's adapter is then replaced by updateSecond.
        setRoom();
        setOffice();

        updateSecond();
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    /**
     * mOffice gets ten entries: indexes 0 to 8 hold "1房" to "9房" and index 9 holds a separate
     * label. mOffice2 holds three labels. Running this again rebuilds the arrays and overwrites
     * the same two map keys.
     */
    public void initData() {
        mRooms = new String[2];
        mOffice = new String[10];
        mOffice2 = new String[3];
        mRooms[0] = "整租";
        mRooms[1] = "合租";

        for (int i = 0; i < mOffice.length - 1; i++) {
            mOffice[i] = (i + 1) + "房";
        }
        mOffice[mOffice.length - 1] = "单间";

        mOffice2[0] = "主卧";
        mOffice2[1] = "次卧";
        mOffice2[2] = "床位";

        mDatasMap.put(mRooms[0], mOffice);
        mDatasMap.put(mRooms[1], mOffice2);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Only changes on the first wheel rebuild the second, and any exception raised while doing so
     * is swallowed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            if (wheel == roomView) {
                updateSecond();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Also overwrites curRoom with the label now on the first wheel. If the label has no array in
     * the map, a single empty label is shown instead.
     */
    private void updateSecond() {
        try {
            int room = roomView.getCurrentItem();
            curRoom = mRooms[room];

            String[] cur = mDatasMap.get(curRoom);

            if (cur == null) {
                cur = new String[] { "" };
            }
            officeView.setViewAdapter(new ArrayWheelAdapter<String>(context, cur));
            int office = 0;
            // The second wheel resets to 0 before matching curOffice, so an option missing from
            // the new list leaves it at the top. curOffice itself is kept, so switching back to
            // the first mode reselects it; for example, "9房" returns to index 8.
            officeView.setCurrentItem(office);

            if (curOffice != null && !"".equals(curOffice)) {
                for (int i = 0; i < cur.length; i++) {
                    if (curOffice.equals(cur[i])) {
                        officeView.setCurrentItem(i);
                    }
                }
            } else {
                officeView.setCurrentItem(0);
            }
        } catch (Exception e) {

        }

    }

    private void setRoom() {
        roomView.setViewAdapter(new ArrayWheelAdapter<String>(context, mRooms));
        if (curRoom != null && !"".equals(curRoom)) {
            for (int i = 0; i < mRooms.length; i++) {
                if (curRoom.equals(mRooms[i])) {
                    roomView.setCurrentItem(i);
                }
            }
        }

    }

    private void setOffice() {

        officeView.setViewAdapter(new ArrayWheelAdapter<String>(context, mOffice));
        if (curOffice != null && !"".equals(curOffice)) {
            for (int i = 0; i < mOffice.length; i++) {
                if (curOffice.equals(mOffice[i])) {
                    officeView.setCurrentItem(i);
                }
            }
        }

    }

    /**
     * For example, positions 0 and 2 give mRooms[0] and mOffice[2], which is "3房". If reading
     * either wheel throws, both fall back to 0.
     */
    public void showChoose() {
        int room = 0, office = 0;
        try {
            room = roomView.getCurrentItem();
            office = officeView.getCurrentItem();
        } catch (Exception ex) {
            room = 0;
            office = 0;
        }

        String curR = mRooms[room];
        String[] curArr = mDatasMap.get(curR);
        String curO = curArr[office];
        dialogCallback.enter(curR, curO);
    }

    public interface ChooseRentCallback {
        public void enter(String room, String office);

    }
}
