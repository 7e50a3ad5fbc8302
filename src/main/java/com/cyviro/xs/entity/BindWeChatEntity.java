/*
 * Serializable WeChat binding of an agent: openId plus profile data such as nickname, sex,
 * location, avatar URL and language.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 绑定微信实体
 *
 */
public class BindWeChatEntity implements Serializable{

        public String agentWxId = "";
        public String agentId = "";
        public String openId = "";
        public String nickName = "";
        /**
         * The one int field, so it reads 0 when unset.
         */
        public int sex;
        public String province = "";
        public String city = "";
        public String country = "";
        public String headImgUrl = "";
        public String language = "";
        public String privilege = "";
}
