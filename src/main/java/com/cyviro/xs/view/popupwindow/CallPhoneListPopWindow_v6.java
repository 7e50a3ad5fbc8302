/*
 * Full-screen popup listing commissioners with avatar, name and phone, where each row offers call
 * and chat actions handled by a required CallPhonePopCallBack. Tapping the row body or its call
 * item passes the whole entity to muiltiCall when the entity has several numbers, leaving the
 * popup open. Otherwise it passes saleTel to call and dismisses. The chat item passes agentUid and
 * saleName to chat and dismisses. Cancel and the outside area dismiss without any callback. Header
 * texts come from string resources and depend on whether the list is empty.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class CallPhoneListPopWindow_v6 extends PopupWindow {
    private Context context;
    public RelativeLayout layout;

    public CommonAdapter<CommissionerEntity> adapter;
    public NoScollList listView;
    public List<CommissionerEntity> CommissionerEntities;
    public View mMenuView;
    public int position;
    public String phone = "";
    /**
     * Used without null checks in every row handler, so the constructor argument must be non-null.
     */
    private CallPhonePopCallBack callPhonePopCallBack;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cancle_button:
                case R.id.out_view:
                    dismiss();
                    break;
            }
        }
    };

    public CallPhoneListPopWindow_v6(Context context, List<CommissionerEntity> CommissionerEntities, CallPhonePopCallBack callBack) {
        super(context);
        this.context = context;
        this.CommissionerEntities = CommissionerEntities;
        this.callPhonePopCallBack = callBack;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.call_phone_list_pop_window_v6,
                null);
        TextView tips = (TextView) mMenuView.findViewById(R.id.tips);
        listView = (NoScollList) mMenuView.findViewById(R.id.sales_phone_list);
        // An empty list selects the no-phone text; otherwise the contact title is shown.
        if (CommissionerEntities.size() <= 0) {
            tips.setText(context.getResources().getString(R.string.no_commissioner_phone_yet));
        } else {
            tips.setText(context.getResources().getString(R.string.contract_commissioner_title));
        }
        adapter = new CommonAdapter<CommissionerEntity>(context, R.layout.commissioner_call_phone_item_v6, CommissionerEntities) {
            @Override
            public void convert(ViewHolder holder, CommissionerEntity item, int position) {
                // Avatar width is the base width multiplied by the stored HD factor, then
                // truncated by the cast; for example, a product of 112.5 becomes 112.
                int headViewWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                // The URL joins the image base, a slash, the avatar path and a resize query
                // carrying that width, requesting the image resized to it.
                holder.setImageUrl(R.id.header_view, Define.URL_NEW_HOUSE_IMG + "/" + item.agentAvatar + "?x-oss-process=image/resize,w_" + headViewWidth);
                holder.setText(R.id.sale_name, item.saleName);
                // saleTelStr is displayed when present, otherwise the raw saleTel is shown.
                // Dialing always uses saleTel, whichever text is displayed.
                if (StringUtil.notEmpty(item.saleTelStr)) {
                    holder.setText(R.id.sale_tel, item.saleTelStr);
                } else {
                    holder.setText(R.id.sale_tel, item.saleTel);
                }

                holder.setTag(R.id.sale_tel, position);
                holder.setTag(R.id.sale_name, position);
                holder.setTag(R.id.commissioner_layout, position);
                // New listeners are attached each time convert binds a row, so a reused row view
                // always acts on the item it currently shows.
                holder.getView(R.id.commissioner_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty commissionerPhoneEntities list means the entity has several
                        // numbers, and that path does not dismiss the popup. A null or empty list
                        // dials saleTel directly and closes it.
                        if (item.commissionerPhoneEntities != null && item.commissionerPhoneEntities.size() > 0) {
                            callPhonePopCallBack.muiltiCall(item);
                        } else {
                            callPhonePopCallBack.call(item.saleTel);
                            dismiss();
                        }
                    }
                });
                // Uses the same decision as tapping the row body, so both targets behave
                // identically.
                holder.getView(R.id.call_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.commissionerPhoneEntities != null && item.commissionerPhoneEntities.size() > 0) {
                            callPhonePopCallBack.muiltiCall(item);
                        } else {
                            callPhonePopCallBack.call(item.saleTel);
                            dismiss();
                        }
                    }
                });
                // Chat does not depend on phone numbers and always dismisses after handing off.
                holder.getView(R.id.chat_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhonePopCallBack.chat(item.agentUid, item.saleName);
                        dismiss();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        Button cancleButton = (Button) mMenuView.findViewById(R.id.cancle_button);
        cancleButton.setOnClickListener(onClickListener);
        mMenuView.findViewById(R.id.out_view).setOnClickListener(onClickListener);
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_face_in_out_anim);

        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
    }

    public String getPhoneNum() {
        return phone;
    }

    /**
     * The caller implements the actual dialing, chatting and multi-number handling; this popup
     * only chooses which method to call.
     */
    public interface CallPhonePopCallBack {
        /**
         * 直接打电话
         *
         * @param phoneNumber 电话号码
         */
        void call(String phoneNumber);

        void chat(String uid, String nickName);

        /**
         * Receives the whole entity so the implementation can read its commissionerPhoneEntities
         * list.
         */
        void muiltiCall(CommissionerEntity commissionerEntity);
    }
}
