/*
 * Serializable model of one customer-intention question: type, title, offered options, chosen
 * options and one selected position.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.app.GlobalApplication;

import java.io.Serializable;
import java.util.List;

/**
 * 添加客户意向实体
 */
public class AddCustomersIntentionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Set from GlobalApplication.getVerName() each time an instance is constructed.
     */
    public String ver = GlobalApplication.getVerName();
    public String type;
    public String title;
    public List<String> options;
    public List<String> myOptions;
    public boolean isSelected=false;
    public int selPosition=0;

}
