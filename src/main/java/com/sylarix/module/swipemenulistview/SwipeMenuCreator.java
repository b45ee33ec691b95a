/*
 * Declares one callback that receives a SwipeMenu and an item position.
 */
package com.sylarix.module.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu,int position);
}
