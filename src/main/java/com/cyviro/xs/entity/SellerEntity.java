/*
 * Serializable seller reference holding id, number and short name strings, all null until set.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SellerEntity implements Serializable {
    private static final long serialVersionUID = 1354758904184260564L;

    
    public String sellerId;
    
    public String sellerNo;
    
    public String sellerShortName;
}
