/*
 * Serializable bank option with id, name, nickname and logo, all null until set.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 用户选择银行实体
 *
 */
public class BankChooseEntity implements Serializable {
    private static final long serialVersionUID = 6328369503058357105L;

    public String bankId;
    public String bankName;
    public String bankNick;
    public String bankLogo;
}
