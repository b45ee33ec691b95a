/*
 * Supplies the group name for the item at a given list position.
 */
package com.sylarix.androidframe.customView.decorration;

public interface GroupListener {
    String getGroupName(int position);
}
