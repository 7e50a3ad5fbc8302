/*
 * Holds one deal announcement: the agent's avatar and name, the seller's short name, the project,
 * the deal count and total price, and a combined seller-and-agent name.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class GoodNewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String agentAvatar;
    public String agentName;
    public String sellerShortName;
    public String dealProjectName;
    public String dealCount;
    public String dealTotalPrice;
    public String sellerShortNameAndAgentName;

    /**
     * Sets every field to empty; the combined name is not built from sellerShortName and agentName
     * here, so it has to be supplied separately.
     */
    public GoodNewsEntity() {
        this.agentAvatar = "";
        this.agentName = "";
        this.sellerShortName = "";
        this.dealProjectName = "";
        this.dealCount = "";
        this.dealTotalPrice = "";
        this.sellerShortNameAndAgentName = "";
    }
}
