/*
 * Opens the share dialog through ShareCenter on a bare Robolectric activity, then taps its items
 * by their label text. The SMS item is checked through the started intent and its sms_body, with
 * and without a link. The QR code item is checked through the pixels of the bitmap it draws.
 * findItem walks the dialog's views to find the item whose label matches.
 */
package welrevio.umengcenter.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share dialog opens from ShareCenter; SMS starts the device's SMS screen, the QR code item draws the link's QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShareCenterSmsTest {

	@Test
	public void smsItemStartsSmsIntent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShareBean bean = new ShareBean();
		bean.setTitle("好物推荐");
		bean.setTargetUrl("http://example.com/item?id=1");

		// Three platforms are offered; the two trailing nulls leave out the last two arguments.
		ShareCenter.getInstance().share(activity, bean, new Platform[]{Platform.WEIXIN, Platform.SMS, Platform.QRCODE}, null, null);
		// Runs the main looper's pending tasks so the dialog is shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		View sms = findItem(dialog.getWindow().getDecorView(), "短信");
		assertNotNull(sms);
		sms.performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.android-dir/mms-sms", intent.getType());
		// The body is the title followed by the link, with a platformId parameter that the share
		// code appended after the link's own query.
		assertEquals("好物推荐http://example.com/item?id=1&platformId=8", intent.getStringExtra("sms_body"));

		// a bean without a link sends its text alone
		bean.setTargetUrl(null);
		// With a null link the body is the title alone, with no parameter appended.
		ShareCenter.getInstance().share(activity, bean, new Platform[]{Platform.WEIXIN, Platform.SMS, Platform.QRCODE}, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		findItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信").performClick();
		assertEquals("好物推荐", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
	}

	@Test
	public void qrItemDrawsQrCode() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShareBean bean = new ShareBean();
		bean.setTargetUrl("http://example.com/item?id=1");
		ShareCenter.getInstance().share(activity, bean, new Platform[]{Platform.SMS, Platform.QRCODE}, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		findItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二维码").performClick();

		ImageView qr = (ImageView) ShadowDialog.getLatestDialog().getWindow().findViewById(welrevio.umengcenter.R.id.qr_img);
		Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		// The drawn QR bitmap is 400 pixels wide.
		assertEquals(400, bitmap.getWidth());
		assertEquals(Color.WHITE, bitmap.getPixel(0, 0)); // the quiet zone
		assertEquals(Color.BLACK, bitmap.getPixel(30, 30)); // the top-left finder pattern
	}

	/** The share item (icon + name) whose name is the given text. */
	private static View findItem(View view, String title) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				// The TextView's parent group, which holds the icon and the label, is returned, so
				// the click goes to the whole item. The walk is depth first, the first match wins,
				// and null means no label matched.
				if (child instanceof TextView && title.equals(((TextView) child).getText().toString())) {
					return group;
				}
				View found = findItem(child, title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
