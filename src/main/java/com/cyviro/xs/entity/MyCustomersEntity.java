package com.cyviro.xs.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 我的客户。也是 LitePal 的表：客户列表在本地的缓存，按 sortLetters（拼音首字母或 "#"）排序，
 * 按 customerId、customerLevel、customerName、customerTel 查询。
 */
public class MyCustomersEntity extends DataSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    public int customerId;
    public String customerName = "";
    public String customerTel = "";
    public String customerSex = "";
    public String customerLevel = "";
    /**
     * null or "1" for a customer of one's own.
     */
    public String customerType;
    public String buyId = "";
    public String rentId = "";
    /**
     * A JSON array of label strings.
     */
    public String lables = "";
    public String willTitle = "";
    public String lastFollow = "";
    /**
     * JSON arrays of the customer's intentions, as the list screens of v5 and v6 read them.
     */
    public String titleListV2 = "";
    public String titleListV3 = "";
    /**
     * First letter of the name's pinyin, A to Z, or "#".
     */
    public String sortLetters = "";
    /**
     * In an update list: 1 adds or updates the row, anything else deletes it.
     */
    public int state;
    public int isOpenCooperation;
    public String remindTime = "";
    public boolean isRemindTime;
}
