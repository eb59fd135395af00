/*
 * Holds a name and a code together as two public, mutable fields.
 */
package com.telneren.gis.apollo.activity.search.item;

public class AdminItem
{
    public String name;
    public String code;

    public AdminItem(String name, String code)
    {
        this.name = name;
        this.code = code;
    }
}
