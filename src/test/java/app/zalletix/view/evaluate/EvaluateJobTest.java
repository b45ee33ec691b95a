/*
 * A signed-in customer finds an order to evaluate in the evaluation centre, posts a review with
 * text and one photo, and then sees it listed for goods 102. The photo travels through Bimp's
 * static lists, which the album and the review screen share. Later steps check that a recreated
 * centre still lists the evaluated goods, that a blank local item id opens nothing, that a failed
 * post ends its loading with a toast, and that photos picked in two album visits are not doubled.
 * Both static lists are emptied at the end so they hold nothing from this test.
 */
package app.zalletix.view.evaluate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.Bimp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.listIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The evaluation centre lists the order to evaluate; a review with text and a photo is posted and shows in the goods' review list. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateJobTest {


    /**
     * The row is built through the adapter with no view to reuse, so rows not laid out on screen
     * can be reached. Each call returns a freshly bound view rather than the one displayed.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void writeReviewThenSeeItListed() throws Exception {
        AppTestSupport.signIn();
        ActivityController<EvaluatsCenterActivity> centerController = Robolectric.buildActivity(EvaluatsCenterActivity.class).setup();
        EvaluatsCenterActivity center = centerController.get();
        AppTestSupport.settle(1500);
        ListView list = listIn(center.findViewById(R.id.activity_evaluate_viewpager));
        View r = null;
        // Rows are scanned from position 0 until one has btn_to_evaluate. There is no bound, so
        // the list must contain such a row.
        for (int i = 0; r == null || r.findViewById(R.id.btn_to_evaluate) == null; i++) r = row(list, i);
        assertTrue(((TextView) r.findViewById(R.id.tv_msg)).getText().toString().contains("海苔脆片"));
        // The row above is detached from the screen, so the text is also checked on the visible
        // list.
        AppTestSupport.seenText(list, "海苔脆片");
        r.findViewById(R.id.btn_to_evaluate).performClick();
        Intent write = shadowOf(center).getNextStartedActivity();
        assertEquals(EvaluateDetailActivity.class.getName(), write.getComponent().getClassName());
        EvaluateDetailActivity detail = Robolectric.buildActivity(EvaluateDetailActivity.class, write).setup().get();
        ((EditText) detail.findViewById(R.id.et_inputTitle)).setText("海苔很脆，孩子爱吃");
        // The submit uploads this bitmap, which is why PicUrls must contain an /img/upload/ path.
        Bimp.bmp.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // 相册选中的照片
        detail.findViewById(R.id.tv_rightBtn).performClick();
        AppTestSupport.settle(2000);
        // 9001 is the item order behind the row that was clicked.
        assertEquals("9001", ShopServer.lastRequest("SubmitItemEvaluation").getString("ItemOrderId"));
        assertTrue(ShopServer.lastRequest("SubmitItemEvaluation").getString("PicUrls").contains("/img/upload/"));

        ProEvalutionListActivity reviews = Robolectric.buildActivity(ProEvalutionListActivity.class,
                new Intent().putExtra("EXTRA_PRO_ID", 102)).setup().get();
        AppTestSupport.settle(1500);
        ListView rl = listIn(reviews.getWindow().getDecorView());
        // The new review is expected at adapter position 1 of the review list for goods 102.
        assertEquals("海苔很脆，孩子爱吃", ((TextView) row(rl, 1).findViewById(R.id.tvEvaluationContent)).getText().toString());
        AppTestSupport.seenText(rl, "海苔很脆，孩子爱吃");

        // re-created by the system, the centre's second page still lists the evaluated goods
        centerController.recreate();
        AppTestSupport.settle(1500);
        ListView evaluated = listIn(centerController.get().getSupportFragmentManager().getFragments().get(1).getView());
        r = null;
        // The same unbounded scan, this time looking for the first row that shows a mark.
        for (int i = 0; r == null || r.findViewById(R.id.tv_mark) == null; i++) r = row(evaluated, i);
        assertEquals("已获得10积分", ((TextView) r.findViewById(R.id.tv_mark)).getText().toString());

        // evaluated goods without a local item id: 查看评论 opens nothing
        View see = r.findViewById(R.id.btn_public_order);
        // The button's tag is the row's index into the page's models. Blanking that model's local
        // item id makes 查看评论 start nothing.
        EvaluateFragment page = (EvaluateFragment) centerController.get().getSupportFragmentManager().getFragments().get(1);
        ((OrderEvaluateBean) page.getModels().get((int) see.getTag())).setLocalItemId("");
        // Earlier started intents are cleared first, so an old one cannot be taken for a new
        // start.
        shadowOf(centerController.get()).clearNextStartedActivities();
        see.performClick();
        assertNull(shadowOf(centerController.get()).getNextStartedActivity());

        // a review that can't be sent ends its loading and says so
        EvaluateDetailActivity again = Robolectric.buildActivity(EvaluateDetailActivity.class, write).setup().get();
        ((EditText) again.findViewById(R.id.et_inputTitle)).setText("再来一条");
        ShopServer.stop();
        again.findViewById(R.id.tv_rightBtn).performClick();
        AppTestSupport.settle(1500);
        // After the failed post, the loading dialog must be dismissed and not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("前方网路拥堵，稍后再试~", ShadowToast.getTextOfLatestToast());

        // photos picked in two visits to the album show once each
        for (int i = 0; i < 2; i++) {
            java.io.File photo = java.io.File.createTempFile("pick", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The click starts the album, and its result is delivered below with RESULT_OK.
            again.findViewById(R.id.iv_showicon).performClick();
            Bimp.drr.add(photo.getPath()); // as the album adds it
            shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
            AppTestSupport.settle(500);
        }
        // On the second visit drr still holds the first path. Two files must still give two
        // bitmaps, not three.
        assertEquals(2, Bimp.bmp.size());
        // Both lists are static, so clearing them keeps these photos out of any later test in the
        // same run.
        Bimp.bmp.clear();
        Bimp.drr.clear();
    }
}
