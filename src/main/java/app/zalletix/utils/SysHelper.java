/*
 * Reads build-time switches from string resources and keeps app settings and caches in preferences
 * under fixed keys. It also holds a few in-process flags in static fields, wires location
 * callbacks that update App fields and post sticky EventBus events, and validates ID card numbers.
 * Each setter and getter pair meets only through a shared key string, so renaming a key on one
 * side silently breaks the other. Some reads change state, such as isChangeLogin, which resets its
 * flag, so the order of calls matters.
 */
package app.zalletix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.CommonLocEvent;
import app.zalletix.event.RefreshTitleLocNameEvent;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.presenter.homepage.LocationPresenter;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class SysHelper {
	/**
	 * Kept only in memory through setItemShowTypeTemplateId, so it is null again after the process
	 * restarts.
	 */
	private static String easyShowTypeTemplateId;
	private static boolean isGiftPay;
	public static boolean isFirstLogin = true;
	public static boolean isTradingAreaCustomerPage;
	public static boolean isEWaterOrder;
	/**
	 * Holds each templateId passed to cacheNewHomeData(String, String) during this process, so
	 * clearNewHomeCache can blank those entries; ids cached in an earlier run are not in it and
	 * are not cleared.
	 */
	public static List<String> mNewHomeTemplateCacheIdList = new ArrayList<>();//缓存所有的templateId  集合。
	public static boolean isTradingArea = false;//是否是商圈模式

	public SysHelper() {
		super();
	}
	
	/**
	 * 是否码宝(检测工程是否勾选)
	 */
	public static boolean isMabao() {
		// Compares the system_type resource with "1"; getSysType reads the same resource as an
		// int, so isMabao is true exactly when that string is "1".
		return App.getContext().getResources().getString(R.string.system_type)
				.equals("1");
	}
	
	/**获取系统类型*/
	public static int getSysType(){
		return BaseParser.parseInt(-1,App.getContext().getResources().getString(R.string.system_type));
	}
	/**是否开启现场购物模式*/
	public static boolean isScanPayOpen(){
		// Each flag getter from here on reads a string resource fixed at build time, so its result
		// cannot change while the app runs; only the exact string "1" counts as on, so "true" or "
		// 1" reads as off.
		return "1".equals(App.getContext().getResources().getString(R.string.is_scan_pay_open));
	}
	/**商圈首页是否显示tab页*/
	public static boolean isShowMutipleTabsInCenterHomeFragment(){
		return "1".equals(App.getContext().getResources().getString(R.string.is_center_main_index_show_tabs));
	}
	/**是否开启客情流程模块*/
	public static boolean isOpenSecondCustomerPageFlowMode(){
		return "1".equals(App.getContext().getResources().getString(R.string.is_open_flow_in_customer_page));
	}
	/**商品类目页是否强制隐藏品牌筛选*/
	public static boolean isForceToHideBrandSelectShow(){
		return "1".equals(App.getContext().getResources().getString(R.string.is_goods_Category_show_band_select));
	}

	/**
	 * 引导页是否显示进入按钮
	 */
	public static boolean hasGoBtnInGuidePage(){
		return "1".equals(App.getContext().getResources().getString(R.string.has_gobtn_in_guide));	}

	/**
	 * 引导页与快速入口是否分开
	 */
	public static boolean isGuideAndQuickEntrySeperator() {
		return "1".equals(App.getContext().getResources().getString(R.string.is_seprator_guide_and_quickentry));
	}

	/**启用ZBar扫码界面*/
	public static boolean useZbarScan() {
		return "1".equals(App.getContext().getResources().getString(R.string.user_zbar_scan));
	}

	/**点击搜索跳转到更多搜索页面标识*/
	public static boolean isClickToShowMore(){
		return "1".equals(App.getContext().getResources().getString(R.string.isClickToShowMore));
	}

	/**是否显示最近浏览门店*/
	public static boolean isShowLatestStore(){
		return "1".equals(App.getContext().getResources().getString(R.string.isStoreLatestStoreId));
	}

	/**显示商圈 or 发现*/
	public static boolean isToGetShowBusinessCircleOrFound(){
		return "1".equals(App.getContext().getResources().getString(R.string.isToGetShowBusinessCircleOrFound));
	}

	/**是否标识商圈*/
	public static boolean isToIsFlagBusinessCircle(){
		return "1".equals(App.getContext().getResources().getString(R.string.isToIsFlagBusinessCircle));
	}
	/**是否显示渠道门店*/
	public static boolean isToShowChannelStores(){
		return "1".equals(App.getContext().getResources().getString(R.string.isToShowChannelStores));
	}

	/**是否显示我的钱包进行支付按钮*/
	public static boolean isShowMyWalletToPayBtn(){
		return "1".equals(App.getContext().getResources().getString(R.string.isShowMyWalletToPayBtn));
	}
	/**是否显示优惠券自定义字段名称 true-不隐藏，false-隐藏*/
	public static boolean isShowCustomCouponName(){
		return "1".equals(App.getContext().getResources().getString(R.string.isShowCustomCouponName));
	}
	/**
	 * 是否显示活动界面
	 * true-显示，false-不显示
     */
	public static boolean isShowPageActivity() {
		return "1".equals(App.getContext().getResources().getString(R.string.isShowPageActivity));
	}

	/**
	 * Hands the caller's callback to the LocationPresenter instance for this activity, so none of
	 * the caching or event posting of the one-argument overload happens.
	 */
	public static void initLocation(Activity activity, LocationPresenter.OnLocationCallBack listener){
		LocationPresenter.getInstance(activity)
				.setLocationCallBack(listener);
	}

	public static void initLocation(Activity activity){
		// Installs a default callback that updates the coordinates and address on App, caches them
		// and notifies subscribers.
		LocationPresenter.getInstance(activity)
				.setLocationCallBack(new LocationPresenter.OnLocationCallBack() {

					@Override
					public void locationData(double lng, double lat, String address) {
						// Coordinates are stored on App even when no address came back, so they
						// can differ from what is cached.
						App.getContext().customerLat = lat;
						App.getContext().customerLng = lng;
						// An empty address shows placeholder text and skips both cache writes, so
						// getCacheLocation and getCacheAddress keep the last good fix.
						if(StringUtils.isEmpty(address)){
							App.getContext().address = "当前定位不佳";
						} else {
							App.getContext().address = address;
							cacheLocationData(lat,lng);
							cacheAddress(address);
						}
						RefreshTitleLocNameEvent event = new RefreshTitleLocNameEvent();
						// App.address was set in both branches above, so the event text is never
						// built from a null address.
						event.setFromFirstIndexLoc("" + App.getContext().address);
						event.setFromLoc("donot");
						// postSticky keeps the latest event so subscribers that register after the
						// fix still receive it.
						EventBus.getDefault().postSticky(event);
						// CommonLocEvent carries no data; it only signals that a location update
						// finished.
						CommonLocEvent commonLocEvent = new CommonLocEvent();
						EventBus.getDefault().postSticky(commonLocEvent);
					}
				});
	}
	
	/**
	 * 保存店铺id
	 */
	public static void saveCurrentStoreId(Context context, int id) {
		PreferencesUtils.putIntPreferences(context, "CURRENT_STORE_ID", id);
	}
	
	/**
	 * 取得店铺id
	 */
	public static int getCurrentStoreId( Context context) {
		// Returns 0 when no store has been saved yet.
		int id = PreferencesUtils.getIntPreferences(context, "CURRENT_STORE_ID", 0);
		return id;
	}
	
	/**
	 * 保存当前选定店铺的业务员手机号码
     */
	public static void saveCurrentBusinessMobile(Context context,String mobile){
		PreferencesUtils.putStringPreferences(context, "businessMobile", mobile);
	}
	
	/**
	 * 保存当前推荐人的别名称 -- 如 "导购" "推荐人"  "智能导购"  "专属推荐"
     */
	public static void saveGuiderAlias(Context context,String alias){
		PreferencesUtils.putStringPreferences(context, "guiderAlias", alias);
	}
	/**
	 * 保存是否存在发现频道
     */
	public static void saveIsOpenFound(Context context,String isOpenFound){
		PreferencesUtils.putStringPreferences(context, "IS_OPEN_FOUND", isOpenFound);
	}
	/**
	 * 保存是否开启扫码支付
     */
	public static void saveIsOpenScanCodePay(Context context,String isOpenScanPay){
		PreferencesUtils.putStringPreferences(context, "IS_OPEN_SCAN_PAY", isOpenScanPay);
	}

	/**
	 * 保存是否显示品牌
	 * @param analysis
	 * @throws JSONException
	 */
	public static void saveOpenBrand(BaseAnalysis analysis) throws JSONException{
		// All five fields are read before anything is written, so a JSONException from any read
		// leaves every stored setting unchanged.
		String isOpenBrand = analysis.getStringFromResult("isOpenBrand");
		String isOpenNewItem = analysis.getStringFromResult("isOpenNewItem");
		String isOpenBrandFilter = analysis.getStringFromResult("isOpenBrandFilter");
		String itemListShowType = analysis.getStringFromResult("itemListShowType");
		int foundPageType = analysis.getIntFromResult("foundPageType");

		// foundPageType is written every time, but each string field is written only when
		// non-empty, so an empty value keeps the previously stored setting.
		PreferencesUtils.putIntPreferences(App.getContext(),"FOUND_PAGE_TYPE",foundPageType);
		if(!StringUtils.isEmpty(isOpenBrand)){
			PreferencesUtils.putStringPreferences(App.getContext(), "IS_OPEN_BRAND", isOpenBrand);
		}
		if(!StringUtils.isEmpty(isOpenNewItem)){
			PreferencesUtils.putStringPreferences(App.getContext(), "IS_OPEN_NEW_ITEM", isOpenNewItem);
		}
		if(!StringUtils.isEmpty(isOpenBrandFilter)){
			PreferencesUtils.putStringPreferences(App.getContext(), "IS_OPEN_BRAND_FILTER", isOpenBrandFilter);
		}
		if(!StringUtils.isEmpty(itemListShowType)){
			// The server value goes to the default list type key, not ITEM_LIST_SHOW_TYPE, so the
			// user's current choice is left alone.
			setDefaultItemShowType(BaseParser.parseInt(itemListShowType));
		}
	}
	/**
	 * 品牌开关
	 */
	public static boolean isOpenBrand(){
		// A missing key reads as "0", so the switch is off until saveOpenBrand stores "1".
		String isBrandOpen = PreferencesUtils.getStringValue(App.getContext(), "IS_OPEN_BRAND", "0");
		return BaseParser.parseInt(isBrandOpen) == 1;
	}
	/**
	 * 品牌筛选
	 */
	public static boolean isOpenBrandFilter(){
		String isOpenBrandFilter = PreferencesUtils.getStringValue(App.getContext(), "IS_OPEN_BRAND_FILTER", "0");
		return BaseParser.parseInt(isOpenBrandFilter) == 1;
	}
	/**
	 * 首页刷新间隔(分钟)，默认10
	 */
	public static int homeRefreshMins(Context context){
		// Returns 10 minutes until saveHomeRefreshMin stores another value.
		return PreferencesUtils.getIntPreferences(context, "HOME_REFRESH_MIN", 10);
	}
	/**
	 * 发现页刷新间隔(分钟)，默认0
	 */
	public static int foundRefreshMins(Context context){
		return PreferencesUtils.getIntPreferences(context, "FOUND_REFRESH_MIN", 0);
	}
	/**
	 * 保存首页刷新间隔(分钟)
     */
	public static void saveHomeRefreshMin(Context context,int min){
		PreferencesUtils.putIntPreferences(context, "HOME_REFRESH_MIN", min);
	}
	/**
	 * 最新商品
	 */
	public static boolean isOpenNewItem(){
		String isOpenNewItem = PreferencesUtils.getStringValue(App.getContext(), "IS_OPEN_NEW_ITEM", "0");
		return BaseParser.parseInt(isOpenNewItem) == 1;
	}
	/**
	 * 保存商品列表显示类型
	 * @param type
     */
	public static void setItemListShowType(int type){
		// The type is stored as text, so setItemListShowType(2) stores "2" and getItemListShowType
		// parses it back to 2.
		PreferencesUtils.putStringPreferences(App.getContext(), "ITEM_LIST_SHOW_TYPE","" + type);
	}
	/**
	 * 获取商品列表显示类型
     */
	public static int getItemListShowType(){
		String type = PreferencesUtils.getStringValue(App.getContext(),"ITEM_LIST_SHOW_TYPE","1");
		// A missing key falls back to the string "1", so the first read gives type 1.
		return BaseParser.parseInt(1,type);
	}

	/**
	 * 保存商品默认列表显示类型
	 * @param type
	 */
	public static void setDefaultItemShowType(int type){
		PreferencesUtils.putStringPreferences(App.getContext(), "DEFAULT_ITEM_LIST_SHOW_TYPE","" + type);
	}

	/**
	 * 获取商品默认列表显示类型
	 */
	public static int getDefaultItemShowType(){
		// Reads the key written by setDefaultItemShowType, which saveOpenBrand fills from the
		// server's itemListShowType.
		String type = PreferencesUtils.getStringValue(App.getContext(),"DEFAULT_ITEM_LIST_SHOW_TYPE","1");
		return BaseParser.parseInt(1,type);
	}
	/**
	 * 获取当前选定店铺的业务员手机号码
	 * @param context
	 */
	public static String getCurrentBusinessMobile(Context context){
		String mobile = PreferencesUtils.getStringValue(context, "businessMobile");
		return mobile;
	}
	/**
	 * 获取当前选定店铺的业务员的别名
	 * @param context
	 */
	public static String getGuiderAlias(Context context){
		String guiderAlias = PreferencesUtils.getStringValue(context, "guiderAlias");
		// A missing or empty alias falls back to the default label, so callers always get display
		// text.
		if(StringUtils.isEmpty(guiderAlias)){
			guiderAlias = "导购";//默认使用"导购"
		}
		return guiderAlias;
	}

	/**
	 * 保存登录的手机号
	 * @param phone
     */
	public static void saveLoginMobile(String phone){
		// change_login becomes true only when a stored phone is non-null and differs from the new
		// one, including a new null phone; a null stored value or the same phone writes false. The
		// new phone is then saved either way.
		String oldPhone = PreferencesUtils.getStringValue(App.getContext(), "login_phone");
		if(oldPhone != null && !oldPhone.equals(phone)){
			//若是与原来的手机号的不等
			PreferencesUtils.putBooleanPreferences(App.getContext(),"change_login",true);
		}else{
			PreferencesUtils.putBooleanPreferences(App.getContext(),"change_login",false);
		}
		PreferencesUtils.putStringPreferences(App.getContext(), "login_phone",phone);
	}

	/**
	 * 是否更换了登录账号(读取后重置)
     */
	public static boolean isChangeLogin(){
		// The flag is read and then reset to false, so a change of account is reported once; a
		// second call returns false until saveLoginMobile sees a different phone again.
		boolean isChangeLogin = PreferencesUtils.getBooleanPreferences(App.getContext(), "change_login");
		PreferencesUtils.putBooleanPreferences(App.getContext(),"change_login",false);
		return isChangeLogin;
	}

	/**
	 * Accepts 15- or 18-character numbers whose characters are all digits except the last, which
	 * may also be an uppercase X; a lowercase x fails. Passing null throws NullPointerException
	 * from Pattern.matcher.
	 */
	public static boolean isIdCardNum(String mIdCard){

		boolean bRevalue=false;
		String regex="(\\d{14}[0-9X])|(\\d{17}[0-9X])";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher=pattern.matcher(mIdCard);
		// Takes the birth date from the digits after the first six; a 15-character number has a
		// two-digit year that gets "19" in front.
		if(matcher.matches()){
			//开始取出并且验证生日日期是否真实.
			Pattern pt=Pattern.compile(mIdCard.length()==15 ? "\\d{6}(\\d{2})(\\d{2})(\\d{2}).*" : "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
			Matcher mt=pt.matcher(mIdCard);
			// The first pattern already guaranteed enough leading digits, so this find succeeds
			// whenever that match did.
			if(mt.find()){
				StringBuffer datestr=new StringBuffer(mIdCard.length()==15 ? "19" : "");
				// Joins year, month and day with slashes and then drops the trailing one; for
				// example, digits 7 to 12 of "850312" in a 15-character number give "1985/03/12".
				for(int i=1;i<=3;i++){
					datestr.append(mt.group(i));
					datestr.append("/");
				}
				datestr.delete(datestr.length()-1, datestr.length());
				//用SimpleDateFormat 验证日期的真伪
				if(isValidBirthDate(datestr.toString())){
					bRevalue=true;
				}
			}
			// Only 18-character numbers get a checksum test; 15-character ones pass on the date
			// alone.
			if(mIdCard.length()==18){
				int[] quan={7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2};
				//前17位加权求和
				int sum = 0;
				// The first 17 characters are digits, as the first pattern guarantees, so
				// Integer.valueOf cannot fail here.
				for(int i=0;i<mIdCard.length()-1;i++)
					sum+=Integer.valueOf(mIdCard.substring(i, i+1)).intValue() *quan[i];
				// For example, a weighted sum of 189 gives 189 % 11 = 2, which selects 'X', so the
				// last character must be X.
				int k=sum%11;
				//根据余数取校验码，与最后一位比较
				char[] ans = {'1','0','X','9','8','7','6','5','4','3','2'};
				if(ans[k]!=mIdCard.charAt(mIdCard.length()-1)) bRevalue=false;
			}
		}
		return bRevalue;
	}

	/**
	 * Returns false for dates that do not exist or lie after today, and true otherwise.
	 */
	public static boolean isValidBirthDate(String strDate){
		boolean convertSuccess=true;
		// 指定日期格式,注意是区分大小写  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");  
		try {  
			// 设置lenient为false.   
			// 否则SimpleDateFormat会比较宽松地验证日期，本来错误的日期也会验证通过。
			sdf.setLenient(false);  
			Date birthDate = sdf.parse(strDate);
			// Formatting and then parsing today drops the time of day, so a birth date equal to
			// today still passes the check below.
			Date nowDate = sdf.parse(sdf.format(new Date()));

			if(birthDate.getTime() > nowDate.getTime()){
				return false;
			}
		} catch (ParseException e) {  
			// 如果throw java.text.ParseException，就说明格式不对  
			convertSuccess=false;  
		}  
		return convertSuccess;  
	}

	public static void saveIsNewHome(int isNewHome) {
		PreferencesUtils.putIntPreferences(App.getContext(), "IS_NEW_HOME", isNewHome);
	}

	/**
	 * Returns 1 when nothing has been saved, which selects the new home page.
	 */
	public static int getIsNewHome() {
		//默认走新首页
		return PreferencesUtils.getIntPreferences(App.getContext(), "IS_NEW_HOME", 1);
	}
	public static void clearNewHomeCache(){
		// The list is walked before it is cleared; cacheNewHomeData finds each id already present
		// and does not add, so the list is not changed during the loop.
		for(String templateId : mNewHomeTemplateCacheIdList){
			cacheNewHomeData(templateId,null);
		}
		mNewHomeTemplateCacheIdList.clear();
	}
	public static void cacheNewHomeData(String templateId,String cacheString) {
		// An id is added only once, so caching the same template many times keeps one entry.
		if(!mNewHomeTemplateCacheIdList.contains(templateId)){
			mNewHomeTemplateCacheIdList.add(templateId);
		}
		PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_NEW_HOME_" + templateId, cacheString);
	}
	/**
	 * 记录广告弹窗已对该顾客显示
	 * @param data
	 */
	public static void setADShowData(int customerId,String data) {
		// The key holds only data, so a later customer overwrites the record; customerId 12 with
		// data "a7" stores "12a7" under "ADSHOWDIALOGa7", which callers can compare against their
		// own customerId + data.
		PreferencesUtils.putStringPreferences(App.getContext(), "ADSHOWDIALOG"+data, customerId+data);
	}
	public static String getADShowData(String data) {
		return PreferencesUtils.getStringValue(App.getContext(), "ADSHOWDIALOG"+data, null);
	}
	public static String getNewHomeCache(String templateId) {
		return PreferencesUtils.getStringValue(App.getContext(), "CACHE_NEW_HOME_"+templateId, null);
	}

	/**
	 * This single-key cache is not tracked in mNewHomeTemplateCacheIdList, so clearNewHomeCache
	 * leaves it in place.
	 */
	public static void cacheNewHomeData(String cacheString) {
		PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_NEW_HOME", cacheString);
	}

	public static String getNewHomeCache() {
		return PreferencesUtils.getStringValue(App.getContext(), "CACHE_NEW_HOME",null);
	}

	public static void cacheLocationData(double lat,double lon) {
		// Stored as "lat,lon" text, for example "31.2,121.5"; getCacheLocation returns "0,0" when
		// nothing is cached.
		PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_LOCATION", lat + "," + lon);
	}

	public static String getCacheLocation() {
		return PreferencesUtils.getStringValue(App.getContext(), "CACHE_LOCATION", "0,0");
	}

	public static void cacheAddress(String addr) {
		PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_ADDRESS", addr);
	}

	public static String getCacheAddress() {
		return PreferencesUtils.getStringValue(App.getContext(), "CACHE_ADDRESS");
	}

	/**
	 * 第一次启动时是否需要引导页: true 需要; false 不需要
	 */
	public static boolean isGuide(){
		// Defaults to true on first launch; if reading throws, false is both returned and written,
		// so the guide is skipped from then on.
		boolean isGuide = false;
		try {
			isGuide = PreferencesUtils.getBooleanPreferences(App.getContext(), "isGuide", true);
		}catch (Exception e){
			e.printStackTrace();
			setIsGuide(isGuide);
		}
		return isGuide;
	}

	/**
	 * 获取发现页类型
	 */
	public static int getFoundPageType(){
		// Reads the value written by saveOpenBrand.
		return PreferencesUtils.getIntPreferences(App.getContext(), "FOUND_PAGE_TYPE");
	}
	public static void setIsGuide(boolean isGuide){
		PreferencesUtils.putBooleanPreferences(App.getContext(), "isGuide",isGuide);
	}

	public static ShareBusinessConfigBean getShareBusinessConfig() {
		// When nothing is stored or parsing throws, the default-constructed bean is returned in
		// place of parsed data.
		ShareBusinessConfigBean shareBusinessConfigBean = new ShareBusinessConfigBean();
		String shareBusinessConfig = PreferencesUtils.getStringValue(App.getContext(), "SHARE_CONFIG");
		try{
			if(!StringUtils.isEmpty(shareBusinessConfig)){
				JsonAnalysis<ShareBusinessConfigBean> jsonAnalysis = new JsonAnalysis<>();
				shareBusinessConfigBean = jsonAnalysis.fromJson(shareBusinessConfig,ShareBusinessConfigBean.class);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return shareBusinessConfigBean;
	}

	public static void setShareBusinessConfig(BaseAnalysis baseAnalysis) {
		// Stores the whole raw result text, which getShareBusinessConfig later parses as
		// ShareBusinessConfigBean.
		String result = baseAnalysis.getResult();
		PreferencesUtils.putStringPreferences(App.getContext(), "SHARE_CONFIG",result);
	}

	public static void setMemberQRCode(BaseAnalysis baseAnalysis) throws JSONException {
		PreferencesUtils.putStringPreferences(App.getContext(), "EXTRA_MEMBER_QRCODE",baseAnalysis.getStringFromResult("qrCodeUrl"));
	}

	public static void setMemberBarCode(BaseAnalysis baseAnalysis) throws JSONException {
		PreferencesUtils.putStringPreferences(App.getContext(), "EXTRA_MEMBER_BARCODE",baseAnalysis.getStringFromResult("barCodeUrl"));
	}

	public static String getMemberQRCode() {
		return PreferencesUtils.getStringValue(App.getContext(), "EXTRA_MEMBER_QRCODE");
	}

	public static String getMemberBarCode() {
		return PreferencesUtils.getStringValue(App.getContext(), "EXTRA_MEMBER_BARCODE");
	}
	
	/**
	 * 保存快速购配送地址类型
	 * @param type
	 */
	public static void saveSpeedinessAddressType(int type) {
		PreferencesUtils.putIntPreferences(App.getContext(), "SPEEDINESS_ADDRESS_TYPE", type);
	}
	
	public static int getSpeedinessAddressType() {
		return PreferencesUtils.getIntPreferences(App.getContext(), "SPEEDINESS_ADDRESS_TYPE");
	}
	
	public static void saveSpeedinessAddress(String address) {
		PreferencesUtils.putStringPreferences(App.getContext(), "SPEEDINESS_ADDRESS", address);
	}
	
	public static String getSpeedinessAddress() {
		return PreferencesUtils.getStringValue(App.getContext(), "SPEEDINESS_ADDRESS");
	}
	public static void cacheTradingAreaHomeData(String tradingAreaHome) {
		PreferencesUtils.putStringPreferences(App.getContext(), "TRADING_AREA_HOME", tradingAreaHome);
	}
	public static String getTradingAreaHomeCache() {
		return PreferencesUtils.getStringValue(App.getContext(), "TRADING_AREA_HOME", null);
	}

	public static void callPhoneAction(Context context,Uri uri){
		// DIAL opens the dialer with the number filled in and does not place the call; no new-task
		// flag is added, so the context passed needs to be able to start activities directly.
		Intent intent = new Intent("android.intent.action.DIAL");
		intent.setData(uri);
		context.startActivity(intent);
	}
	public static void setIsGiftPayOrder(boolean giftPay) {
		// Gift-pay and order-type flags live only in static fields and reset when the process
		// restarts.
		isGiftPay = giftPay;
	}
	
	public static boolean isGiftPayOrder() {
		return isGiftPay;
	}

	public static void setItemShowTypeTemplateId(String easyChannelItemShowTypeTemplateId) {
		easyShowTypeTemplateId = easyChannelItemShowTypeTemplateId;
	}

	public static String getItemShowTypeTemplateId() {
		return easyShowTypeTemplateId;
	}
	/**
	 * 缓存每个门店的楼层template
	 * @param storeId
	 * @param result
	 */
	public static void cacheStoreTemplatModulars(String storeId, String result) {
		// Each store gets its own key, so caching one store's templates never overwrites
		// another's.
		PreferencesUtils.putStringPreferences(App.getContext(), "STORE_TEMPLATES_"+storeId, result);
	}
	/**
	 * 获取每个门店的楼层template
	 * @param storeId
	 */
	public static String getStoreTemplatModularsCache(String storeId) {
		return PreferencesUtils.getStringValue(App.getContext(), "STORE_TEMPLATES_"+storeId);
	}
	/**
	 * 保存原生支付开关
	 *
	 * @param isOpenNativePay
     */
	public static void saveIsOpenNativePay(Context context, String isOpenNativePay) {
		PreferencesUtils.putStringPreferences(context, "IS_OPEN_NATIVE_PAY", isOpenNativePay);
	}
	/**
	 * 获取原生支付开关
     */
	public static boolean getIsOpenNativePay(Context context) {
		// Only the stored string "1" counts as on; a missing value reads as off.
		return "1".equals(PreferencesUtils.getStringValue(context, "IS_OPEN_NATIVE_PAY"));
	}

	/**
	 * 存储成为推荐人的招募广告链接
	 * @param analysis
	 */
	public static void setSuperGuiderConfig(BaseAnalysis analysis) {
		// Nothing is written unless the request succeeded with a non-empty result; both values are
		// read before the writes, so a JSONException on either leaves the old values.
		if (analysis.success() && !StringUtils.isEmpty(analysis.getResult())) {
			try {
				String recruitAdvertisingUrl = analysis.getStringFromResult("recruitAdvertisingUrl");
				int isBecomeGuide = analysis.getIntFromResult("isBecomeGuide");
				PreferencesUtils.putStringPreferences(App.getContext(), "RECRUITADVERTISINGURL", recruitAdvertisingUrl);
				PreferencesUtils.putIntPreferences(App.getContext(),"ISBECOMEGUIDER",isBecomeGuide);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存门店是否支持现场购物
	 * @param mStoreId
	 * @param isOpenScanPurchase
     */
	public static void catchIsOpenScanPurchase(int mStoreId, int isOpenScanPurchase) {
		// The key is the bare store id, so store 42 uses key "42"; isOpenScanPurchase reads the
		// same key.
		PreferencesUtils.putIntPreferences(App.getContext(),""+mStoreId,isOpenScanPurchase);
	}

	/**
	 * 是否开启现场购物
	 * @param mStoreId
     */
	public static boolean isOpenScanPurchase(int mStoreId) {
		int isOpenScanPurchase = PreferencesUtils.getIntPreferences(App.getContext(),""+mStoreId);
		// Only a stored value of 1 means scan purchase is open for that store.
		return isOpenScanPurchase == 1;
	}

	/**
	 * 存储客户等级信息
	 * @param customerLevel
     */
	public static void saveCustomerLevelInfo(String customerLevel) {
		PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_LEVEL", customerLevel);
	}
	/**
	 * 读取客户等级信息
     */
	public static String getCustomerLevelInfo() {
		return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_LEVEL");
	}

	/**
	 * Backed by the public static field of the same name, which callers can also set directly
	 * without going through setIsEWaterOrder.
	 */
	public static boolean isEWaterOrder() {
		return isEWaterOrder;
	}

	public static void setIsEWaterOrder(boolean isEWaterOrder) {
		SysHelper.isEWaterOrder = isEWaterOrder;
	}
}
