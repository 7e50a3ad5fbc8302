/*
 * Holds the data behind a customer edit form: a CustomerInfoEntity with the customer's current
 * values, plus choice data for house type, sex, source property, floor, status, level and
 * intention. Each of these is kept as a String next to a List of OptionValueEntity. Nothing in the
 * class links a String to its List, so filling one leaves the other as it was. Every reference
 * field starts as an empty String, an empty list or a new object, so it is non-null until a caller
 * assigns null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户编辑.
 *
 */

public class CustomerEditInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String hallOrientations = "";

    public String houseTypes = "";

    public List<OptionValueEntity> houseTypeEntities = new ArrayList<OptionValueEntity>();

    public String agentCustomerSexs = "";

    public List<OptionValueEntity> sexEntities = new ArrayList<OptionValueEntity>();

    public String customerSourcePropertys = "";

    public List<OptionValueEntity> customerPropertyEntities = new ArrayList<OptionValueEntity>();

    public String floors = "";

    public List<OptionValueEntity> floorsEntities = new ArrayList<OptionValueEntity>();

    public String decoratings = "";

    public String data = "";

    /**
     * Starts as a fresh CustomerInfoEntity, so its fields can be read before the server data
     * arrives.
     */
    public CustomerInfoEntity customerInfoEntity = new CustomerInfoEntity();

    public String areas = "";

    public String prices = "";

    public String acreages = "";

    public String customerStatusList = "";

    public List<OptionValueEntity> customerStatusEntities = new ArrayList<OptionValueEntity>();

    public String agentCustomerLevels = "";

    public List<OptionValueEntity> customerLevelEntities = new ArrayList<OptionValueEntity>();

    public String buyId = "";

    public String categorys = "";

    public List<OptionValueEntity> intentionEntities = new ArrayList<OptionValueEntity>();

    /**
     * Defaults to "1" rather than empty, so a new instance already carries a will type value.
     */
    public String customerWillType = "1";

    public String innerProjectCustomerWill = "";

    public List<InnerRadioEntity> innerRadioEntities = new ArrayList<InnerRadioEntity>();

    //客户属性Tips
    public String propContents = "";

    public List<OptionValueEntity> customerAttrTipsEntities = new ArrayList<OptionValueEntity>();

    public String required = "";
    /**
     * Kept beside the required String; this class does not derive either one from the other.
     */
    public List<String> requiredList = new ArrayList<>();
}
