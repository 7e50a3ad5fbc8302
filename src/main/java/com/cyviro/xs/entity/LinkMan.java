/*
 * Holds one contact as public fields set directly: two UUID fields, several text fields including
 * phone and avatar, a long, and five int values, with no defaults or checks.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.UUID;

/**
 * 联系人
 *
 */
public class LinkMan implements Serializable {

    /**
     * Fixed ID, so serialized contacts stay readable across builds as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = 1177266853952920939L;

    public UUID ID;

    /**
     * 用户ID
     */
    public UUID UI;

    /**
     * 昵称
     */
    public String N;

    public long ST;

    /**
     * 经纪人编号 = 帐号
     */
    public String C;

    /**
     * 电话
     */
    public String PhNo;

    public String NPTN;

    public String NN;

    public int SMC;

    public int IOUM;

    public int NRC;

    /**
     * 头像
     */
    public String IMG;

    public String A;

    public int IM;

    public int AS;


}
