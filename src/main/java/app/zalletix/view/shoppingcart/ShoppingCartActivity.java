package app.zalletix.view.shoppingcart;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

/**
 * Hosts NewShoppingCartFragment in R.id.root.
 */
public class ShoppingCartActivity extends RealBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both onCreate overloads run; the second one supplies the layout.
		super.onCreate(savedInstanceState,R.layout.activity_shopping_cart,0);
	}

	@Override
	public void initView() {
		super.initView();

		// The fragment is added only when R.id.root holds none, so a recreated
		// activity keeps the restored instance.
		FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentById(R.id.root) == null) {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(R.id.root,new NewShoppingCartFragment());
			ft.commit();
		}
	}
}
