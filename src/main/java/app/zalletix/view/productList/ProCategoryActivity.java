/*
 * Hosts the category fragment in R.id.mLlAdd and hands it the store flag read from the launching
 * intent.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.Window;

import app.zalletix.R;
import app.zalletix.core.App;

import com.sylarix.module.base.BaseActivity;

public class ProCategoryActivity extends BaseActivity {
    /**
     * Intent extra key for the store flag; a missing extra means false.
     */
    public static final String ITENTPARAMS_ISSTORE = "ITENTPARAMS_ISSTORE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.layout_linear, 0);
        // Reuses a fragment the manager already restored into the container and adds a new one
        // only when none exists, so recreation does not add a second copy.
        GoodsClassFragment fragment = (GoodsClassFragment) getSupportFragmentManager().findFragmentById(R.id.mLlAdd);
        boolean isNewFragment = fragment == null;
        if (isNewFragment) {
            fragment = new GoodsClassFragment();
        }

        boolean isStore = getIntent().getBooleanExtra(ITENTPARAMS_ISSTORE, false);
        // The flag is applied to both new and reused fragments, so it follows the current intent.
        fragment.setmIsStore(isStore);
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.mLlAdd, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
