/*
 * Asks the server whether the logged-in customer has an IM account and caches the answer in
 * preferences. isExistIMAccount sends the request only when a customer is logged in and the cached
 * value is 0. isCreateing stays true until the callback succeeds, fails to parse or reports an
 * error, so callers can poll it until the check ends.
 */
package app.zalletix.sdk.IM;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;

public class IsExistIMAccount {

	private BaseActivity activity;
	/**
	 * IMOperationTask polls this flag, so every callback path clears it; otherwise the polling
	 * would never end.
	 */
	private boolean isCreateing = false;

	public IsExistIMAccount(BaseActivity activity) {
		this.activity = activity;
	}

	public boolean isCreateing() {
		return isCreateing;
	}

	public void isExistIMAccount() {
		int hasIMAccount = PreferencesUtils.getIntPreferences(activity, "IM_ACCOUNT_HAS_CREATE", 0);
		// A cached 0 triggers a new check each time. Once a nonzero answer has been saved, no
		// further request is sent.
		if (Constants.hasLogined() && hasIMAccount == 0) {
			isCreateing = true;
			RequestApi.getInstance().IsExistIMAccount(Constants.getCustomerId(),
					new StandardCallback(activity, true) {

						@Override
						public void onResult(BaseAnalysis analysis) {
							try {
								int IsExistIMAccount = analysis.getIntFromResult("isExistIMAccount");
								saveHasAccount(IsExistIMAccount);
								isCreateing = false;
							} catch (JSONException e) {
								isCreateing = false;
								e.printStackTrace();
							}
						}

						@Override
						public void onError(int type) {
							isCreateing = false;
						}
					});
		}
	}

	public void saveHasAccount(int isExistIMAccount) {
		PreferencesUtils.putIntPreferences(activity, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
	}
}
