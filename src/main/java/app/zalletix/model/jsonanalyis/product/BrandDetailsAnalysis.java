/*
 * Reads a brand detail response once, in the constructor, into plain fields that the getters
 * return. Strings and counts come straight from named keys of the result, and products, articles
 * and stores are parsed into bean lists. Any exception is printed and parsing stops at that point.
 * Fields set before the failure keep their values, and later ones keep their declared defaults:
 * empty strings, zero counts and empty lists.
 */
package app.zalletix.model.jsonanalyis.product;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BrandDetailsAnalysis {
	private int productCount = 0;
	private int articleCount = 0;
	private int storeTotal = 0;
	private int cartProCount = 0;// 购物车里的商品数量
	private String tmallShopName = "";
	private String tmallShopSignature = "";
	private String tmallShopLogo = "";
	private String tmallShopBgimage = "";
	private String logoLink = "";
	private List<GoodsBean> products = new ArrayList<GoodsBean>();
	private List<ArticleInfoBean> articles = new ArrayList<ArticleInfoBean>();
	private List<SubbranchInfoBean> shops = new ArrayList<SubbranchInfoBean>();

	public BrandDetailsAnalysis(BaseAnalysis analysis) {
		try {
			tmallShopName = analysis.getStringFromResult("tmallShopName");
			tmallShopSignature = analysis
					.getStringFromResult("tmallShopSignature");
			tmallShopLogo = analysis.getStringFromResult("tmallShopLogo");
			tmallShopBgimage = analysis.getStringFromResult("tmallShopBgimage");
			productCount = analysis.getIntFromResult("localItemCount");
			articleCount = analysis.getIntFromResult("itemWikipediaCount");
			storeTotal = analysis.getIntFromResult("storeTotal");
			// cartProCount is set to 0 here rather than read from the result, so getCartProCount
			// always returns 0.
			cartProCount = 0;
			logoLink = analysis.getStringFromResult("tmallShopLogoLink");

			// Products come from "localItemList" and articles from "itemWikipediaList", beside their
			// counts "localItemCount" and "itemWikipediaCount".
			JsonAnalysis<GoodsBean> jsonAnalysis = new JsonAnalysis<GoodsBean>();
			products = jsonAnalysis.listFromJson(
					analysis.getStringFromResult("localItemList"),
					GoodsBean.class);
			JsonAnalysis<ArticleInfoBean> articleJsonAnalysis = new JsonAnalysis<ArticleInfoBean>();
			articles = articleJsonAnalysis.listFromJson(
					analysis.getStringFromResult("itemWikipediaList"),
					ArticleInfoBean.class);

			// The store list is parsed only when the "store" value is non-empty; otherwise shops
			// stays the empty list from its declaration.
			if (!StringUtils.isEmpty(analysis.getStringFromResult("store"))) {
				// Parsing into a JSONArray first means a value that is not an array throws a
				// JSONException, which is caught below, and an empty array skips the bean parse.
				JSONArray storeArray = new JSONArray(
						analysis.getStringFromResult("store"));
				if (storeArray != null && storeArray.length() > 0) {
					JsonAnalysis<SubbranchInfoBean> subbranchInfoJsonAnalysis = new JsonAnalysis<SubbranchInfoBean>();
					shops = subbranchInfoJsonAnalysis.listFromJson(
							storeArray.toString(), SubbranchInfoBean.class);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描述：返回商品列表
	 * 
	 * @return
	 */
	public List<GoodsBean> getProducts() {
		return products;
	}

	/**
	 * 描述：返回文章列表
	 *
	 */
	public List<ArticleInfoBean> getArticles() {
		return articles;
	}

	/**
	 * 描述：返回商圈列表
	 * 
	 * @return
	 */
	public List<SubbranchInfoBean> getShops() {
		return shops;
	}

	public int getProductCount() {
		return productCount;
	}

	public int getArticleCount() {
		return articleCount;
	}

	/**
	 * Returns the "storeTotal" value, which is read independently of the parsed shop list.
	 */
	public int getShopCount() {
		return storeTotal;
	}

	public int getCartProCount() {
		return cartProCount;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public String getTmallShopSignature() {
		return tmallShopSignature;
	}

	public String getTmallShopLogo() {
		return tmallShopLogo;
	}

	public String getTmallShopBgimage() {
		return tmallShopBgimage;
	}

	/**
	 * Value of the "tmallShopLogoLink" key, held in logoLink.
	 */
	public String getTmallShopLogoLink() {
		return logoLink;
	}
}
