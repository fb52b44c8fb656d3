/*
 * Holds a plan's id, type name and sort position, and orders plans by that position so lists of
 * them can be sorted.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Plan implements Serializable,Comparable<Plan>{

    private String TypeName;
    private int Id;
    private int SortOrder;

    /**
     * Ascending by SortOrder, using comparisons rather than subtraction so no int overflow; 3
     * against 5 gives -1, and equal orders give 0.
     */
    @Override
    public int compareTo(Plan plan) {
        return getSortOrder()<plan.getSortOrder()?-1:(getSortOrder()==plan.getSortOrder()?0:1);
    }

    public int getId() {
        return Id;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
