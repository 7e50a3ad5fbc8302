/*
 * A wide record whose fields are grouped for second-hand listings, home-page favorites and a V2
 * layout. Text fields start empty, numbers start at 0 and lists start as empty ArrayLists, so
 * readers seldom meet null. The exceptions are shareInfo, esfDemandPhotoRelateds and renovation,
 * which stay null until set.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手房资源
 */
public class SecondHandHouseResourceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cooperationId = "";
    public String projectName = "";//名称
    public int room = 0;//室
    public int hall = 0;//厅
    public int wc = 0;//卫
    public String acreage = "";//面积
    public String orientation = "";//朝向
    public String price = "";//单价
    public String floor = "";//楼层
    public String time = "";
    public String image = "";//图片
    public String salesId = "";
    public String contents = "";
    /**
     * lables is a list of strings, while labels is one string. They are separate fields, and
     * nothing here keeps them in step.
     */
    public List<String> lables = new ArrayList<String>(); // 二手房标签
    public String labels = "";//合作方的标签,横向listView对应的标签
    public List<String> xfjLabels = new ArrayList<String>(); // 本平台的标签
    public String mainTitle = "";//主标题
    public String subTitle = "";//副标题(分红比例)
    public int estateResourceCount = 0;//产品报备条目数量

    //首页收藏相关的字段
    public String resourceId = "";//收藏id
    public String recordId = "";//合作方id
    public String url = "";//合作方推荐链接

    public String collectValue = "";//收藏id
    public String collectTable = "";//收藏表名
    public String collectColumn = "";//收藏列名
    public String collectType = "";//收藏类型
    public String collectTime = "";//收藏时间

    public String housetype = "";//房子类型

    /*
        二手房源
     */
    public String unitPriceStr = "";//单价
    public String toatlPriceStr = "";
    /**
     * iskey, isonly and the other is-prefixed flags are ints defaulting to 0, not booleans.
     */
    public int iskey = 0;//是否带看
    public int isonly = 0;//是都是唯一住房
    public int iscompany = 0;//是否委托公司
    public int iscprivate = 0;//是否委托个人
    public int isprivate = 0;//是否私有
    /**
     * unitPrice and totalPrice are ints kept apart from the text fields unitPriceStr and
     * toatlPriceStr. Nothing here derives one from the other.
     */
    public int unitPrice = 0;//单价
    public int totalPrice = 0;//总价
    public String createTime = "";//创建时间
    public String comanyname = "";//公司

    public String timeStr = "";//添加时间
    public int isCooperation = 0;//"cooperation": 1,//
    public int holdHousePercent = 0;//hold_house_percent": 0,//持有房源比例
    public int holdCustomerPercent = 0;//hold_customer_percent": 0,//持有客源比例
    public String teampStr = "";//保护时间

    public String areaName = "";
    public String esfDemandLables = "";

    /**
     * 二手房源(V2)的使用
     */
    public List<String> topLabel = new ArrayList<>();
    public String esfSourceDemandLables = "";
    public List<String> bottomLabel = new ArrayList<>();
    public ShareInfoEntity shareInfo;

    //录入图片数据
    public SecondHandHouseResourceImagesEntity[] esfDemandPhotoRelateds;
    public String renovation;

    /**
     * 二手房源(V2)的使用
     */
    public String type = "";
    public String label = "";
    public String rentId = "";
    public String tableStr = "";
    public String esfSourceDemandLablesV2 = "";
    /**
     * Holds LabelEntity objects, whereas bottomLabel holds plain strings. Both start empty.
     */
    public List<LabelEntity> bottomLabelV2 = new ArrayList<>();

    public String id = "";
    public String demandType = "";
    public String imgUrl = "";
}
