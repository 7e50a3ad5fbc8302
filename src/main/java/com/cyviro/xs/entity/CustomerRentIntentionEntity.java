/*
 * Holds the form data for editing a customer's rental intention: the customer's name, phone and
 * remark. Each choice has a String field beside a List of OptionValueEntity; the choices are
 * floor, sex, rent mode, level, build units, category, price, bed units, property, decorating and
 * areas. The class does not link a String to its List, so each one is filled on its own. All
 * references start as empty Strings or empty lists. A required String sits next to a List of
 * Strings that this class also leaves unconnected.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户编辑.
 *
 */

public class CustomerRentIntentionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String rentId = "";

    public String customerName = "";

    public String customerTel = "";

    public String remark = "";

    public String floorOption = "";

    public List<OptionValueEntity> floorOptionEntities = new ArrayList<OptionValueEntity>();

    public String customerSexOption = "";

    public List<OptionValueEntity> customerSexOptionEntities = new ArrayList<OptionValueEntity>();

    public String rentModeOption = "";

    public List<OptionValueEntity> rentModeOptionEntities = new ArrayList<OptionValueEntity>();

    public String customerLevelOption = "";

    public List<OptionValueEntity> customerLevelOptionEntities = new ArrayList<OptionValueEntity>();

    public String buildUnitsOption = "";

    public List<OptionValueEntity> buildUnitsOptionEntities = new ArrayList<OptionValueEntity>();

    public String categoryOption = "";

    public List<OptionValueEntity> categoryOptionEntities = new ArrayList<OptionValueEntity>();

    public String priceOption = "";

    public List<OptionValueEntity> priceOptionEntities = new ArrayList<OptionValueEntity>();

    public String bedUnitsOption = "";

    public List<OptionValueEntity> bedUnitsOptionEntities = new ArrayList<OptionValueEntity>();

    /**
     * The property String is named propOption but its list is propertyOptionEntities, so this pair
     * does not follow the naming pattern of the others.
     */
    public String propOption = "";

    public List<OptionValueEntity> propertyOptionEntities = new ArrayList<OptionValueEntity>();

    public String propContents = "";

    public List<OptionValueEntity> customerAttrTipsEntities = new ArrayList<OptionValueEntity>();

    public String decoratingOption = "";

    public List<OptionValueEntity> decoratingOptionEntities = new ArrayList<OptionValueEntity>();

    public String areasOption = "";

    public List<OptionValueEntity> areasOptionEntities = new ArrayList<OptionValueEntity>();

    public String required = "";
    public List<String> requiredList = new ArrayList<>();
}
