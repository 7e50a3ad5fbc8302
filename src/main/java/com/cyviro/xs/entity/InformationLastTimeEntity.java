/*
 * Holds the recently viewed entries for one city; two instances count as equal when their cityId
 * strings match, whatever their form lists hold.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 最近浏览
 *
 */
public class InformationLastTimeEntity implements Serializable{

  /**
   * 城市ID
   */
  public String cityId;

  /**
   * 最近浏览
   */
  public ArrayList<FromLastTimeEntity> form;

  @Override
  public boolean equals(Object o) {

    if (o instanceof InformationLastTimeEntity) {
      // The argument's cityId must be non-null, because equals is called on it; a null o never
      // reaches here, since instanceof is false for null.
      String entity = ((InformationLastTimeEntity) o).getCityId();
      return entity.equals(getCityId());
    } else {
      return false;
    }

  }

  public String getCityId() {
    return cityId;
  }

}
