/*
 * Hosts a RongIM chat screen whose target id, title and conversation type come from the launching
 * intent's URI, and can send messages into that conversation itself. When launched with a
 * "frist_msg" extra, it sends that text automatically half a second after creation. Picking a
 * house listing through GetHouseResource sends a JSON card as text behind a fixed prefix. The
 * static instance field doubles as a liveness flag: it is set in onCreate and cleared in finish,
 * and both send paths skip sending while it is null. onResume reconnects to the IM service unless
 * it is already connected or was kicked offline by another client.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow.OnDismissListener;

import com.alibaba.fastjson.JSON;
import com.androidquery.AQuery;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ChatHouseEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.listener.RongCloudReceiveUnreadCountChangedListener;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.dialog.ChatPersonTipDlg.CommonDialogCallback;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4.ContactCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.TextMessage;

public class ConversationActivity extends BaseQueryFragmentActivity {

    /**
     * Static handle to the open screen; both the delayed first message and the listing message
     * check it and send nothing once finish has cleared it.
     */
    public static ConversationActivity instance = null;
    private AQuery aq;

    public String curId = "";// 当前聊对象的userId
    public String curName = "";// 当前聊对象的userName
    private PublishResourceEntity entity;

    private ContactTipsPop_v4 callPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        aq = new AQuery(this);
        instance = this;
        // 获取传递参数，userId和userName
        Intent intent = getIntent();
        Uri uri = intent.getData();
        curName = uri.getQueryParameter("title");
        curId = uri.getQueryParameter("targetId");
        // checkChatType matches this path by substring; for example a path containing
        // "/conversation/group" selects GROUP and hides the info button. It uses aq, so aq must be
        // created before this call.
        conversionTypeString = uri.getEncodedPath();
        checkChatType(conversionTypeString);
        // 设置标题
        setTitleAndBackButton(curName, true);

        if (intent.hasExtra("frist_msg")) {
            this.fristMsg = intent.getStringExtra("frist_msg");
            if (intent.hasExtra("pushContent")) {
                // With a "pushContent" extra the push text becomes the agent name, a colon and
                // that extra; without it the default label set below is kept.
                this.fristMsgPushContent = GlobalApplication.sharePreferenceUtil.getAgent().agentName + ":" + intent.getStringExtra("pushContent");
            }
            // The first message goes out 500 ms later from the main-thread handler; if the screen
            // has finished by then the runnable finds instance null and sends nothing.
            handler.postDelayed(runnable, 500);
        }
    }

    // 主动聊天内容
    private int REQUEST_HOUSE = 20;
    private String fristMsg = "";
    private String fristMsgPushContent = "[房源需求]";
    private String conversionTypeString = "";
    /**
     * Stays PRIVATE when the URI path matches none of the known conversation segments.
     */
    private ConversationType curConversationType = ConversationType.PRIVATE;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 发送首条信息
            final TextMessage message = TextMessage.obtain(fristMsg);
            if (ConversationActivity.instance != null) {
                // The push text is passed as both push content and push data; neither callback
                // acts on the result.
                RongIM.getInstance().sendMessage(curConversationType, curId,
                        message, fristMsgPushContent, fristMsgPushContent,
                        new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            }

                            @Override
                            public void onSuccess(Integer integer) {
                            }
                        });
            }
        }
    };

    /**
     * Discussion, group and chatroom types also hide the info button; a path matching no branch
     * leaves the current type unchanged.
     */
    private void checkChatType(String curType) {
        if (curType.contains("/conversation/none")) {
            curConversationType = ConversationType.NONE;
        } else if (curType.contains("/conversation/private")) {
            curConversationType = ConversationType.PRIVATE;
        } else if (curType.contains("/conversation/discussion")) {
            curConversationType = ConversationType.DISCUSSION;
            aq.id(R.id.info_btn).gone();
        } else if (curType.contains("/conversation/group")) {
            curConversationType = ConversationType.GROUP;
            aq.id(R.id.info_btn).gone();
        } else if (curType.contains("/conversation/chatroom")) {
            curConversationType = ConversationType.CHATROOM;
            aq.id(R.id.info_btn).gone();
        } else if (curType.contains("/conversation/customer_service")) {
            curConversationType = ConversationType.CUSTOMER_SERVICE;
        } else if (curType.contains("/conversation/system")) {
            curConversationType = ConversationType.SYSTEM;
        } else if (curType.contains("/conversation/app_public_service")) {
            curConversationType = ConversationType.APP_PUBLIC_SERVICE;
        } else if (curType.contains("/conversation/public_service")) {
            curConversationType = ConversationType.PUBLIC_SERVICE;
        } else if (curType.contains("/conversation/push_service")) {
            curConversationType = ConversationType.PUSH_SERVICE;
        }
    }

    /**
     * 代理人信息
     * @param v
     */
    public void ShowInfo(View v) {
        // Requests the chat partner's agent info using the stored token and curId as agentUid; the
        // reply is routed by URL in callbackSuccess.
        ajax(Define.URL_GET_AGENT_INFO + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&agentUid=" + curId, null, false);
    }

    @Override
    public void setTitleAndBackButton(String title, boolean isVisibility) {
        aq.id(R.id.TopbarTitle).text(title);
        if (isVisibility) {
            aq.id(R.id.topbar_go_back_btn).visible();
        } else {
            aq.id(R.id.topbar_go_back_btn).invisible();
        }
    }

    @Override
    protected void callbackSuccess(String url, String responseString) {
        try {
            // A prefix match is needed because the request URL has the token and agentUid query
            // string appended to the base address.
            if (url.startsWith(Define.URL_GET_AGENT_INFO)) {
                entity = JSONHelper.parseObject(responseString.toString(), PublishResourceEntity.class);
                ChatPersonTipDlg dlg = new ChatPersonTipDlg(this, entity, new CommonDialogCallback() {

					@Override
					public void goContact() {
						// The dial popup is anchored to the info button and uses the holder name
						// and phone from the parsed reply.
						MakeCall(aq.id(R.id.info_btn).getView(), entity.holdName, entity.holdTel);
					}

					@Override
					public void goChat() {
					}

                });
                dlg.show();
            }
        } catch (Exception e) {
            // Parse or dialog failures are only logged, so the tap simply shows nothing.
            e.printStackTrace();
        }
    }

    /**
     * 拨号
     * @param view
     * @param name
     * @param tel
     */
    private void MakeCall(View view, String name, String tel) {
        // The popup is built once and reused; later calls only update its name and number before
        // showing it.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactCallback() {
                @Override
                public void enter(String num) {
                    Uri uri = Uri.parse("tel:" + num);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    // Dismissing the popup fires the dismiss listener below, which restores the
                    // background.
                    callPop.dismiss();
                }
            });

            callPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Returns the window background to full opacity whenever the popup closes,
                    // whether by dialing or by cancel.
                    SetBackgroundAlpha(1f);
                }
            });
        }

        callPop.setName("打电话给：" + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void goBack(View v) {
        finish();
    }

    @Override
    public void finish() {
        Tools.hideSoftKeybord(this);
        // Clearing instance here stops a still-pending first-message runnable or listing send from
        // sending.
        instance = null;
        super.finish();
    }

    @Override
    public void onResume() {
        // Reconnects only when neither connected nor kicked offline, so a session taken over by
        // another client is not reclaimed automatically.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT
                && RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.connect(GlobalApplication.sharePreferenceUtil.getRongCloudToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userid) {
                    // The unread-count listener is registered for private conversations only, and
                    // only after a reconnect made here succeeds.
                    RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongCloudReceiveUnreadCountChangedListener(), ConversationType.PRIVATE);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

        super.onResume();
    }

    /**
     * 选择房源
     */
    public void GetHouseResource() {
        Intent intent = new Intent(this, MySecondHandHouseResourceActivity.class);
        intent.putExtra("status", 0);
        intent.putExtra("title", "选择房源");
        intent.putExtra("selMode", true);
        // Opens the listing screen in selection mode; the chosen listing comes back through
        // onActivityResult under REQUEST_HOUSE.
        startActivityForResult(intent, REQUEST_HOUSE);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_HOUSE && resultCode == ConversationActivity.RESULT_OK) {
            SecondHandHouseResourceEntity model = (SecondHandHouseResourceEntity) data.getSerializableExtra("entity");
            ChatHouseEntity ch = new ChatHouseEntity();
            ch.extType = "esfSale";
            ch.title = model.mainTitle;
            ch.subTitle = model.subTitle;
            // Relative image paths get the image base prepended: "a.jpg" becomes URL_NEW_HOUSE_IMG
            // followed by "a.jpg", while a path already starting with that base is kept as is.
            ch.image = model.image.startsWith(Define.URL_NEW_HOUSE_IMG) ? model.image : Define.URL_NEW_HOUSE_IMG + model.image;
            ch.salesId = model.salesId;
            ch.agentId = GlobalApplication.sharePreferenceUtil.getAgent().agentId;
            // An empty listing URL leaves ch.url unset; otherwise the query string is cut, so
            // "h/1.html?id=5" becomes "h/1.html".
            int idx = model.url.length();
            if (idx > 0) {
                idx = model.url.indexOf("?");
                // 去掉查询参数，没有参数时保留原地址
                String tmp_url = idx >= 0 ? model.url.substring(0, idx) : model.url;
                ch.url = tmp_url;
            }
            String tmpJson = JSON.toJSONString(ch);
            // The card travels as a plain text message whose body is the literal "xfj_ext_type"
            // followed by the JSON, so a reader must strip that prefix before parsing.
            String xfjMsg = "xfj_ext_type" + tmpJson;
            final TextMessage message = TextMessage.obtain(xfjMsg);
            String pushContent = GlobalApplication.sharePreferenceUtil.getAgent().agentName + ":" + getResources().getString(R.string.second_house_rong_message);

            if (ConversationActivity.instance != null) {
                RongIM.getInstance().sendMessage(curConversationType, curId, message, pushContent, pushContent, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                    }
                });
            }
        }
        // The superclass still receives every result, including those for other request codes or
        // cancelled picks.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
