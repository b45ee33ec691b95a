/*
 * Background task that opens an IM chat once any pending account check and login have finished,
 * then clears the unread state. It starts an IsExistIMAccount check and polls it every 50 ms until
 * that request ends, then polls IMHelper until login ends. It goes on only if login succeeded: it
 * opens a temporary or guider chat and registers getUnReadHelper for pushes. For guider chats it
 * also posts a read MessageUnReadBean and stores an unread count of 0.
 */
package app.zalletix.sdk.IM;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import app.zalletix.core.App;

import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class IMOperationTask extends AsyncTask<Void, Void, Void> {

	private GetUnReadHelper getUnReadHelper;
	
	private Context context;
	
	/**
	 * Set only by the three-argument constructor; true selects the temporary-chat path and skips
	 * the unread reset.
	 */
	private boolean isGetTemp;

	public IMOperationTask(GetUnReadHelper getUnReadHelper, Context context) {

		this.getUnReadHelper = getUnReadHelper;

		this.context = context;

	}

	public IMOperationTask(GetUnReadHelper getUnReadHelper, Context context,boolean fromOrder) {

		this.getUnReadHelper = getUnReadHelper;

		this.context = context;
		
		isGetTemp = fromOrder;

	}
	/**
	 * With this constructor getUnReadHelper stays null, and that null is what gets passed to
	 * addPushListener.
	 */
	public IMOperationTask(Context context) {

		this.context = context;

	}
	@Override
	protected Void doInBackground(Void... params) {
		
		// Casts context to BaseActivity, so every constructor must receive such an activity or
		// this throws ClassCastException.
		IsExistIMAccount isExist = new IsExistIMAccount((BaseActivity) context);
		isExist.isExistIMAccount();
		while (isExist.isCreateing()) {
			SystemClock.sleep(50);
		}
		IMHelper imHelper = IMHelper.getInstance();
		IMContactInfoHelper contactInfoHelper = IMContactInfoHelper
									.getInstance();
		while (imHelper.isLogining()) {
			SystemClock.sleep(50);
		}
		if (imHelper.hasLogined()) {
			if (isGetTemp) {
				imHelper.openChattingForTemp(context, contactInfoHelper.getTempGuideInfo().getUserId());
			}else{
				imHelper.openChatting(context, contactInfoHelper.getGuiderInfo());
			}
			imHelper.addPushListener(getUnReadHelper);

			if (! isGetTemp) {
				MessageUnReadBean messageUnReadBean = new MessageUnReadBean();
				messageUnReadBean.setRead(true);
				EventBus.getDefault().post(messageUnReadBean);
				PreferencesUtils.putIntPreferences(App.getContext(), "UN_READ_COUNT", 0);
			}
		}
		return null;
	}

}
