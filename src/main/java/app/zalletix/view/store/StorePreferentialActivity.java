/*
 * Hosts a StoreListFragment in the mLlAdd container for a module id and title taken from the
 * intent. The module id goes in through setModularId, and the title and a list type of 1 go
 * through the argument bundle. A new fragment is added only when the fragment manager has not
 * already restored one.
 */
package app.zalletix.view.store;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import com.sylarix.module.base.BaseActivity;

public class StorePreferentialActivity extends BaseActivity{
    public static final String ITENTPARAMS_MODULARID="ITENTPARAMS_MODULARID";
    public static final String ITENTPARAMS_MODULAR_TITLE="ITENTPARAMS_MODULAR_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_linear,0);
        // A missing extra gives module id 0; a missing title gives null, which is still put into
        // the bundle.
        int modilarId = getIntent().getIntExtra(ITENTPARAMS_MODULARID, 0);
        String modularTitle = getIntent().getStringExtra(ITENTPARAMS_MODULAR_TITLE);

        StoreListFragment restored = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.mLlAdd);
        StoreListFragment fragment = restored != null ? restored : new StoreListFragment();
        fragment.setModularId(modilarId);

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_STORE_LIST",1);
        bundle.putString("TITLE",modularTitle);
        fragment.setArguments(bundle);

        // A fresh fragment is added only when none was restored; a restored one is kept and gets the module id again.
        if (restored == null) getSupportFragmentManager().beginTransaction().add(R.id.mLlAdd, fragment).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the App.insertActivity call in onCreate.
        App.clearActivity(this);
    }
}
