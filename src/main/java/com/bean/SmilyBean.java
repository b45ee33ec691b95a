/*
 * Smiley entries pairing a text shortcut with a drawable resource. initBeans fills two static
 * tables: a list in source order and a map from shortcut to resource used for lookup.
 */
package com.bean;

import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmilyBean
{
	public static Map<String, Integer> smilyMap = new HashMap<>();

	public static List<SmilyBean>smilyBeanList = new ArrayList<>();

    private String shortCut;
	private int smilyRes;


    public String getShortCut()
    {
        return shortCut;
    }

    public void setShortCut(String shortCut)
    {
        this.shortCut = shortCut;
    }

    public int getSmilyRes()
    {
        return smilyRes;
    }

    public void setSmilyRes(Integer smilyRes)
    {
        this.smilyRes = smilyRes;
    }


    public SmilyBean() {}

    public SmilyBean(String shortCut,Integer smilyRes)
    {
       this.shortCut = shortCut;
       this.smilyRes = smilyRes;
    }

    public static void initBeans()
    {
        List<String>shortCuts = YWSmilyMgr.getShortCuts();
        List<Integer>smilyReses = YWSmilyMgr.getSmilyRes();
        // Pairs the two source lists by index, bounded by the resource list, so the shortcut list
        // must be at least as long. Each call appends to the list without clearing it, while the
        // map just overwrites keys already present.
        for (int i = 0;i<smilyReses.size();i++)
        {
            SmilyBean smilyBean = new SmilyBean(shortCuts.get(i),smilyReses.get(i));
             smilyBeanList.add(smilyBean);
             smilyMap.put(shortCuts.get(i),smilyReses.get(i));
        }
    }

}
