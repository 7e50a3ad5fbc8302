/*
 * Serializable bank card bound to an agent's ID-card number, with account number, bank, card type,
 * logo and a short display title.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 经纪人第三方-云账户银行卡
 *
 */
public class AgentBankAccountEntity implements Serializable  {
    private static final long serialVersionUID = -90595373751225926L;
    public String accountId ;
    public String agentIdCard ;
    public String accountNo ;
    public String accountName ; //三方得到的开户来源
    public String accountBank ; //此卡银行
    public String accountType ; //银行卡类型
    public String accountLogo ;
    public String accountShortTitle ; //短标题（XX银行1234）
}
