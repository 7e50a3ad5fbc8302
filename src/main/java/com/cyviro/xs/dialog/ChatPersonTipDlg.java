/*
 * Shows a card for the holder in a PublishResourceEntity: a row of stars, an avatar loaded from a
 * built URL, a score, a name and a company. Which action buttons appear depends on whether the
 * entity has agent ids and a phone number. Chat and contact clicks call the matching callback and
 * then close the dialog, while cancel or a tap on the outer layout only closes it.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;

public class ChatPersonTipDlg {
    public Context context;
    public Dialog dialog;
    public CommonDialogCallback dialogCallback;
    public LinearLayout levelGroup;
    public ImageView headView;
    public Button cancelButton;
    public RelativeLayout chatButton;
    public RelativeLayout contactButton;
    public View outView;
    public TextView nameTextView;
    public TextView companyTextView;
    /**
     * The constructor edits this object in place: it adds a leading slash to holdAvatar, so the
     * caller's entity changes too.
     */
    public PublishResourceEntity entity;
    public TextView scoreTextView;
    public LinearLayout allLy;
    private View horLineView, centerLineView;

    public ChatPersonTipDlg(Context context, PublishResourceEntity entity, CommonDialogCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        this.dialogCallback = callback;
        this.entity = entity;
        View view = LayoutInflater.from(context).inflate(
                R.layout.chat_person_tip_dlg, null);
        dialog.setContentView(view);
        allLy = (LinearLayout) dialog.findViewById(R.id.buttons_ly);
        horLineView = dialog.findViewById(R.id.hor_line);
        centerLineView = dialog.findViewById(R.id.center_line);
        levelGroup = (LinearLayout) dialog.findViewById(R.id.level_group);
        // ShowStarLevel reads this.entity, so the entity must be assigned first, as it is above.
        this.ShowStarLevel(levelGroup);

        headView = (ImageView) dialog.findViewById(R.id.header_view);

        // holdAvatar must be non-null. The slash check makes "a/b.jpg" become "/a/b.jpg" and
        // leaves "/a/b.jpg" unchanged, so building the dialog again with the same entity adds no
        // second slash.
        if (!entity.holdAvatar.startsWith("/"))
            entity.holdAvatar = "/" + entity.holdAvatar;
        String headViewImageURL = Define.URL_NEW_HOUSE_IMG
                + entity.holdAvatar;
        // Adds a resize query whose width is headViewWidth times the HD-photo setting, cast to
        // int.
        headViewImageURL += "?x-oss-process=image/resize,w_";
        headViewImageURL += (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        // The loading drawable shows until the image arrives.
        GlideUtil.getInstance()
                .loadImageWithPlaceholder(headViewImageURL,R.drawable.loading,headView);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        chatButton = (RelativeLayout) dialog.findViewById(R.id.chat);
        chatButton.setOnClickListener(onClickListener);
        contactButton = (RelativeLayout) dialog.findViewById(R.id.contact);
        contactButton.setOnClickListener(onClickListener);

        outView = dialog.findViewById(R.id.all_ly);
        outView.setOnClickListener(onClickListener);

        nameTextView = (TextView) dialog.findViewById(R.id.name);
        companyTextView = (TextView) dialog.findViewById(R.id.company_name);

        scoreTextView = (TextView) dialog.findViewById(R.id.score);
        scoreTextView.setText("评分:  " + entity.goodProbability);
        nameTextView.setText(entity.holdName);
        companyTextView.setText(entity.corporateName);


        //根据是否可聊天、可联系决定按钮显示
        if (StringUtil.empty(entity.agentUid) && StringUtil.empty(entity.agentUidV2) && StringUtil.empty(entity.holdTel)) {
            // Neither an agent id nor a phone number is present, so the whole button row and its
            // divider are hidden. Either agentUid or agentUidV2 is enough for the later branches.
            allLy.setVisibility(View.GONE);
            horLineView.setVisibility(View.GONE);
        } else if (StringUtil.empty(entity.agentUid) && StringUtil.empty(entity.agentUidV2)) {
            // A phone number exists but no agent id, so only the chat button and the center
            // divider are hidden.
            chatButton.setVisibility(View.GONE);
            centerLineView.setVisibility(View.GONE);
        } else if (StringUtil.empty(entity.holdTel)) {
            // An agent id exists but no phone number, so the contact button and the center divider
            // are hidden.
            contactButton.setVisibility(View.GONE);
            centerLineView.setVisibility(View.GONE);
        } else {
            horLineView.setVisibility(View.VISIBLE);
            allLy.setVisibility(View.VISIBLE);
            contactButton.setVisibility(View.VISIBLE);
            centerLineView.setVisibility(View.VISIBLE);
            chatButton.setVisibility(View.GONE);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Created by a field initializer, so it is set before the constructor attaches it to the
     * buttons and the outer layout.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chat: {
                    if (dialogCallback != null) {
                        dialogCallback.goChat();
                    }
                    dialog.dismiss();
                }
                break;
                case R.id.contact: {
                    if (dialogCallback != null) {
                        dialogCallback.goContact();
                    }
                    dialog.dismiss();
                }
                break;
                // A tap on the outer layout dismisses without a callback, the same as cancel.
                case R.id.all_ly: {
                    dialog.dismiss();
                }
                break;
                case R.id.cancel: {
                    dialog.dismiss();
                }
                break;
                default: {
                }
                break;
            }
        }
    };

    /**
     * Both methods are called just before dismissal, while the dialog is still showing.
     */
    public interface CommonDialogCallback {
        void goChat();

        void goContact();
    }

    public void ShowStarLevel(LinearLayout layout) {
        // Clearing first stops repeated calls from stacking stars.
        layout.removeAllViews();
        // Integer.parseInt throws on a null or non-numeric starLevel. A value of 0 or less adds no
        // stars, and "3" adds three 14dp star icons, each with a 1dp margin on either side.
        int starLevel = Integer.parseInt(entity.starLevel);
        for (int i = 0; i < starLevel; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(this.context, 14),
                    DensityUtil.dip2px(this.context, 14));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(DensityUtil.dip2px(this.context, 1), 0,
                    DensityUtil.dip2px(this.context, 1), 0);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.icon_evaluate_star);
            layout.addView(imageView);
        }
    }
}
