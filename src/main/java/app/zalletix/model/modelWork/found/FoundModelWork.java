/*
 * Passes requests for the Found screen straight through to RequestApi. Each method turns numeric
 * ids and coordinates into strings and forwards them together with the caller's callback, which
 * receives the response.
 */
package app.zalletix.model.modelWork.found;

import android.content.Context;

import app.zalletix.api.RequestApi;

import com.sylarix.module.common.StandardCallback;

public class FoundModelWork {

	private Context context;
	/**
	 * Created lazily by getInstanceWork, which keeps the Context from its first call; every later
	 * call returns that same object.
	 */
	private static FoundModelWork work;

	public FoundModelWork(Context context) {
		this.context= context;	
	}

	public static FoundModelWork getInstanceWork(Context context) {
		if (work == null) {
			work = new FoundModelWork(context) ;
		}
		return work;
		
	}
	
	
	/***
	 * 发现界面列表
	 */
	public void getUpdateCustomerFound(int CustomerId, double Longitude, double Latitude, String CurrentCity, int PageIndex, int PageSize, StandardCallback callBack) {
		// Numbers become strings through concatenation, so a longitude of 120.5 is sent as "120.5"
		// and a customer id of 42 as "42".
		RequestApi.getInstance().getUpdateCustomerFound((CustomerId + ""), (Longitude+""), (Latitude+""), CurrentCity, PageIndex, PageSize, callBack);
	}




	/**
	 * @param CustomerId
	 * @param BusinessId
	 * @param PageIndex
	 * @param PageSize
	 * @param callBack
	 */
	public void getNewCustomerFound (
			String CustomerId,
			String BusinessId,
			double Longitude,					//double 经度
			double Latitude,  					//double	纬度
			String CurrentCity,					//String	当前所在城市
			int PageIndex,
			int PageSize,
			StandardCallback callBack) {
		RequestApi.getInstance().getNewCustomerFound(CustomerId, BusinessId, (Longitude+""), (Latitude+""), CurrentCity, PageIndex, PageSize, callBack);
	}

}
