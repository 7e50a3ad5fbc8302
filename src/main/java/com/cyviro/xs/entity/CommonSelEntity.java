/*
 * Serializable selectable item with a title, child strings, a selected flag and a position, built
 * through one of three constructors.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonSelEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public List<String> child = new ArrayList<>();
    public boolean isSelected=false;
    public int selPosition=0;

    public CommonSelEntity(){

    }
    public CommonSelEntity(String _title,List<String> _child,boolean _isSelected,int _selPosition){
        title=_title;
        // Stores the caller's list itself, so later changes to it show here; a null argument
        // leaves child null.
        child=_child;
        isSelected=_isSelected;
        selPosition=_selPosition;
    }

    public CommonSelEntity(String _title,boolean _isSelected){
        // Leaves child as its empty list and selPosition at 0.
        title=_title;
        isSelected=_isSelected;
    }

}
