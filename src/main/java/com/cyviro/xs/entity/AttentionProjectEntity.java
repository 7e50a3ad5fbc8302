/*
 * Serializable record of one followed house listing with snake_case fields: project and demand
 * ids, image URLs, bedroom, bath, hall and kitchen counts, area and price ranges, source site
 * details, contact phone, and texts for floor, lift, age, orientation, payment and fees; one
 * declaration holds both furniture and equities.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 我关注的实体
 */
public class AttentionProjectEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String with no default, so unset values are null and counts or prices must
     * be parsed before arithmetic.
     */
    public String record_id;
    public String project_id;
    public String project_name;
    public String base_url;
    public String file_url;
    public String images_url;
    /**
     * Ranges come as a base value with _hight and _low bounds, as for area, price and total price
     * below.
     */
    public String bed_units;
    public String bed_units_hight;
    public String bed_units_low;
    public String demand_id;
    public String demand_type;
    public String area_units;
    public String area_units_hight;
    public String area_untis_low;
    public String tags;
    public String price;
    public String price_hight;
    public String price_low;
    public String source_url;
    public String source_site;
    public String source_id;
    public String md5_code;
    public String creator;
    public String create_time;
    public String update_time;
    public String description;
    public String cagegory;
    public String cagegory_desc;
    public String area_name;
    public String city_id;
    public String contact_phone;
    public String source_title;
    public String total_price;
    public String total_price_hight;
    public String total_price_low;
    public String rent_type;
    public String bath_units;
    public String cook_untis;
    public String hall_units;
    /** 楼层 */
    public String floors;
    public String decorating;
    /** 是否有电梯 */
    public String has_lift;
    /** 楼龄 */
    public String bulid_timer;
    /** 朝向 */
    public String chaoxiang;
    /** 户型 */
    public String house_format;
    /** 附带设施详情(家具，权属。。。) */
    public String furniture, equities;
    /** 付款方式 */
    public String pay_method;
    /** 管理费 */
    public String manage_fee;
    /** 无效次数 */
    public String inactive_times;
    /** 是否已处理(1：已处理;0：未处理) */
    public String is_processd;
    /** 是否是经纪人源客源(1：是;0：不是) */
    public String is_agent_source;
    /** 图片数 */
    public String pic_count;

}
