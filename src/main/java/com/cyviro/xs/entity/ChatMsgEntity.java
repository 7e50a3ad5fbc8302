package com.cyviro.xs.entity;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable {
    /**
     * Public fixed serialVersionUID. Changing it breaks reading of previously serialized messages.
     */
    public static final long serialVersionUID = 4739351158658812208L;

    public String C;//格式化后的内容

    public String N;//用户昵称

    public String NN;//姓名

    public String IMG;//文件类型不需要,图像，存放文件标识

    public String UI;//用户标识，接收者标识

    public String A;//文件类型不需要，音频，存放文件标识

    public int AS;//文件类型不需要，音频时长，单位：秒

    public String ID;//发送者标识

    public int IM;//文件类型不需要，图片缩略类型 1：普通，2：大图，3：全景

    public int IOUM;//文件类型不需要，是否此UI推送的消息      1：此UI发送    2:UI接收

    public int NRC;//消息未读数

    public int SMC;//文件类型不需要，音频未读，进服务器标识，图片未读用IMG代替

    public String ST;//消息文件类型
}
