/*
 * Describes one second-hand listing: its title, status, detail, address, price, dates, the
 * creator's contact details, image URL, type, view count and favorite flag, plus a list of
 * FleaImageEntity.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FleaEntity implements Serializable {

    private static final long serialVersionUID = 8026633477091581384L;

    public String fleaId;
    public String fleaTitle;
    public String fleaStatus;
    public String fleaStatusCn;
    public String fleaDetail;
    public String address;
    public String fleaPrice;
    public String publishTime;
    public String validDate;
    public String creatorId;
    public String creatorName;
    public String creatorPhone;
    public String creatorQq;
    public String fleaImageUrl;
    public String fleaType;
    public int viewCount;
    public boolean isFavorite;
    /**
     * Has no initializer, so it is null until assigned; check it before iterating.
     */
    public ArrayList<FleaImageEntity> fleaImages;

}
