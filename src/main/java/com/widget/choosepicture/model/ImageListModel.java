/*
 * Serializable description of one photo folder: how many photos it holds, its bucket name and the
 * photos themselves.
 */
package com.widget.choosepicture.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 
* @class describe
*  集合bean类
 */

public class ImageListModel implements Serializable{
	//文件夹中有多少照片
    public int count = 0;
    public String bucketName;
    //文件夹中的照片集合
    public ArrayList<ImageModel> imageList;

}
