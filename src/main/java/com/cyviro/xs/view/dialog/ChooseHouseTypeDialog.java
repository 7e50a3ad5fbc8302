/*
 * Builds and immediately shows a three-wheel picker for room, living-room and bathroom counts,
 * then reports the picked labels through ChooseHouseCallback. The constructor fills the three
 * label arrays, inflates the layout, binds each WheelView to its array and preselects any wheel
 * whose label equals the matching string passed in. The dialog is already on screen when the
 * constructor returns. Pressing the positive button turns each wheel's current index back into its
 * label, passes the three labels to enter, and then dismisses.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.cyviro.xs.activity.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseHouseTypeDialog implements OnWheelChangedListener {

    /**
     * Holds the labels "1房" to "10房", ten entries, so index i stands for i + 1 rooms.
     */
    private String[] mRooms;
    /**
     * Holds the labels "0厅" to "10厅", eleven entries, so here the index equals the count.
     */
    private String[] mOffice;
    /**
     * Same shape as mOffice: eleven entries, "0卫" to "10卫", where the index equals the count.
     */
    private String[] mToilet;
    private String mCurrentRoom;
    private String mCurrentOffice;
    private String mCurrentToilet = "";

    private JSONObject mJsonObj;
    private WheelView roomView;
    private WheelView officeView;
    private WheelView toiletView;
    public Context context;
    public Dialog dialog;
    public ChooseHouseCallback dialogCallback;
    /**
     * On R.id.ok it dismisses first and then reports the choice, which is the reverse of the
     * positive button's order. On R.id.cancel it only dismisses, and it ignores any other id.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    dialog.dismiss();
                    showChoose();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Initial labels to preselect. Each is matched by exact string equality against the arrays, so
     * "3房" selects room index 2, and a value with no match leaves that wheel where it starts.
     */
    public String curRoom;
    public String curOffice;
    public String curToilet;

    /**
     * The constructor also shows the dialog, so building the object is enough to display it.
     */
    public ChooseHouseTypeDialog(Context context, String curRoom,
                                 String curOffice, String curToilet, ChooseHouseCallback dialogCallback) {
        super();
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        this.curRoom = curRoom;
        this.curOffice = curOffice;
        this.curToilet = curToilet;
        initData();
        // 设置自定义Dialog的布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.select_house_type, null);
        Button postiveBtn = (Button) view.findViewById(R.id.postive_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        postiveBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showChoose();
                dialog.dismiss();
            }

        });
        cancelBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        roomView = (WheelView) view.findViewById(R.id.id_province);
        officeView = (WheelView) view.findViewById(R.id.id_city);
        toiletView = (WheelView) view.findViewById(R.id.id_area);

        initData();
        roomView.addChangingListener(this);
        officeView.addChangingListener(this);
        toiletView.addChangingListener(this);
        // Each wheel shows seven rows at a time.
        roomView.setVisibleItems(7);
        officeView.setVisibleItems(7);
        toiletView.setVisibleItems(7);

        // The arrays must be filled and the wheels found before these run, because each setter
        // builds its adapter from the arrays and positions the wheel it was given.
        setRoom();
        setOffice();
        setToilet();
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The three wheels do not depend on each other, so a change needs no update here.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Rebuilds all three arrays on each call. For example, room index 0 gets "1房" and office index
     * 0 gets "0厅".
     */
    public void initData() {

        mRooms = new String[10];
        mOffice = new String[11];
        mToilet = new String[11];
        for (int i = 0; i < 10; i++) {
            mRooms[i] = (i + 1) + "房";
        }
        for (int i = 0; i < 11; i++) {
            mOffice[i] = i + "厅";
            mToilet[i] = i + "卫";
        }
    }

    /**
     * Installs the room adapter, then scans for curRoom. If curRoom is null or empty, the wheel
     * stays at its default item.
     */
    private void setRoom() {
        ArrayWheelAdapter<String> roomsAdapter = new ArrayWheelAdapter<String>(
                context, mRooms);
        roomView.setViewAdapter(roomsAdapter);
        if (curRoom == null || "".equals(curRoom)) {

        } else {
            for (int i = 0; i < mRooms.length; i++) {
                if (curRoom.equals(mRooms[i])) {
                    roomView.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Same steps as setRoom, but for the living-room wheel and curOffice.
     */
    private void setOffice() {
        ArrayWheelAdapter<String> roomsAdapter = new ArrayWheelAdapter<String>(
                context, mOffice);
        officeView.setViewAdapter(roomsAdapter);
        if (curOffice == null || "".equals(curOffice)) {

        } else {
            for (int i = 0; i < mOffice.length; i++) {
                if (curOffice.equals(mOffice[i])) {
                    officeView.setCurrentItem(i);
                }
            }
        }

    }

    /**
     * Same steps as setRoom, but for the bathroom wheel and curToilet.
     */
    private void setToilet() {
        ArrayWheelAdapter<String> roomsAdapter = new ArrayWheelAdapter<String>(
                context, mToilet);
        toiletView.setViewAdapter(roomsAdapter);
        if (curToilet == null || "".equals(curToilet)) {

        } else {
            for (int i = 0; i < mToilet.length; i++) {
                if (curToilet.equals(mToilet[i])) {
                    toiletView.setCurrentItem(i);
                }
            }
        }
    }

    int roomPos;
    int officePos;
    int toiletPos;

    /**
     * Reads the three wheel positions and maps them to labels by index. For example, positions 2,
     * 1 and 1 give "3房", "1厅" and "1卫".
     */
    public void showChoose() {
        int pRoom = 0;
        int pOffice = 0;
        int pToilet = 0;
        try {
            pRoom = roomView.getCurrentItem();
            pOffice = officeView.getCurrentItem();
            pToilet = toiletView.getCurrentItem();
        } catch (Exception e) {
            pRoom = 0;
            pOffice = 0;
            pToilet = 0;
        }
        String room = mRooms[pRoom];
        String office = mOffice[pOffice];
        String toilet = mToilet[pToilet];

        dialogCallback.enter(room, office, toilet);
    }

    /**
     * The third parameter is named selServicePay, but it receives the bathroom label.
     */
    public interface ChooseHouseCallback {
        public void enter(String room, String office, String selServicePay);
    }
}
