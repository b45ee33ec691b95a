/*
 * Builds resized-image URLs by appending size suffixes to an image URL string. appendImageParams
 * turns a dp size into pixels, optionally halved, and snaps it down to a fixed bucket. It then
 * appends an "@Nw_Nh" suffix for alimmdn.com URLs or a "_NxN.jpg" suffix for .jpg/.png URLs.
 * getCustomSizeImage takes an explicit width and height, returns empty and listed default images
 * unchanged, and otherwise uses the same "@" form or calls optimizeOldImage.
 */
package com.utils.imageUtils;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class ImageOptimizeHelper {

	public static String appendImageParams(Context context, String origin, int dpSize) {
		return appendImageParams(context, origin, dpSize, true);
	}

	/**
	 * 获取适合dpSize的图片，
	 * 200x200 ~ 400x400 return 200x200
	 * 400x400 ~ 600x600 return 400x400
	 * @param origin 图片url
	 * @param dpSize dp大小
	 * @param toDouble 是否按屏幕密度换算后再除以2
	 */
    public static String appendImageParams(Context context, String origin, int dpSize, boolean toDouble) {
        String result = "";
        if (origin == null) {
            return result;
        }
        if (toDouble) {
        	// Pixels per dp; at density 3 this is 3, so dpSize 100 becomes 100 * 3 / 2 = 150 with
        	// integer division, which then falls into the 100 bucket.
        	int pixelSize = DimensUtil.dpToPixels(context, 1.0f);
            dpSize = dpSize * pixelSize / 2; 
        }
        // Buckets round down: 450 gives 400, 1999 gives 960, 2000 or more gives 1200, and anything
        // under 200, including negatives, gives 100.
        if (dpSize >= 2000) {
        	//鲁班图片格式 2000以上最大1200
        		dpSize = 1200;
        } else if (dpSize < 2000 && dpSize >= 960) {
        		dpSize = 960;
        } else if (dpSize < 960 && dpSize >= 720) {
        		dpSize = 720;
        } else if (dpSize < 720 && dpSize >= 600) {
        		dpSize = 600;
        } else if (dpSize < 600 && dpSize >= 400) {
        		dpSize = 400;
		} else if (dpSize < 400 && dpSize >= 200) {
				dpSize = 200;
		} else {
        		dpSize = 100;
        }
        // The host check comes first, so alimmdn.com URLs get the "@" form even when they end in
        // .jpg or .png.
        if (origin.contains("alimmdn.com")) {
            result = origin + "@" + dpSize + "w" + "_" + dpSize + "h";
        } else if (origin.indexOf(".jpg") != -1 || origin.indexOf(".png") != -1) {
            // Example: ".../a.png" with size 400 gives ".../a.png_400x400.jpg".
            result = origin + "_" + dpSize + "x" + dpSize + ".jpg";
        } else {
        		result = origin;
        }
        return result;
    }
    
    /**
     * 根据需要获得指定长宽像素的图片
     */
    public static String getCustomSizeImage(String b64,int width,int height){
    	// Null or empty input is returned as is.
    	if(StringUtils.isEmpty(b64)){
    		return b64;
    	}
    	
    	if(isDefaultImage(b64)){
    		return b64;
    	}
    	
    	if(b64.contains("alimmdn.com")){
    		//鲁班图片格式 @宽w_高h，已带参数的不再追加
       		 if(!b64.contains("@")){
       			 b64 = b64.trim() + "@" + width + "w" + "_" + height + "h";
       		 } 
       	 }else{
       		 b64 = optimizeOldImage(b64,width,height,"q90");
       	 }
    	
    	return b64;
    }
    
	public static boolean isDefaultImage(String b64){
		// Substring matches, so a listed path found anywhere in the URL counts as a default image.
		if(b64.contains("resources/images/logo_144_android.png") || b64.contains("resources/images/logo_144.png")
				|| b64.contains("resources/images/logoGuide_144.png") || b64.contains("resources/images/mylogo.png")
				||b64.contains("wxpubliccode.jpg")){
			return true;
		}
		return false;
	}
    
    
    /**
     * 鲁班改版前图片优化
     * @param src 图片url
     * @param quality  图片质量
     */
    public static String optimizeOldImage(String src,int width,int height,String quality){
    	boolean isPng = false;
		
		if (src.contains(".png")) {
			// split takes a regex in which "." matches any character; the text before the first
			// match becomes the base.
			String[] sources = src.split(".png");
			if (sources.length > 0) {
				src = sources[0];
				isPng = true;
			}
		} else if (src.contains(".jpg")) {
			String[] sources = src.split(".jpg");
			if (sources.length > 0) {
				src = sources[0];
			}
		}
		
		if(isPng){
			// Example: "x/a.png" with 200, 300 and "q90" gives "x/a.png_200x300q90.jpg"; a URL
			// with neither extension gets ".jpg_..." appended in full.
			src = src+ ".png_" + width +"x"+ height +quality+".jpg";
		}else{
			src = src+ ".jpg_" + width +"x"+ height +quality+".jpg";
		}
		return src;
		
    }
}
