/*
 * Message dialog using the tips layout: show() creates it and finds the message text and confirm
 * button. After that, setText fills the message and getConfirmBtn lets the caller wire up the
 * button.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sylarix.androidframe.R;

public class TipsDialog {

	private AlertDialog mDialog;
	private TextView mTipsTv;
	private TextView mConfirmBtn;
	public void show(Context context){
		mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		mDialog.setContentView(R.layout.dialog_tips);
		mTipsTv = (TextView)mDialog.getWindow().findViewById(R.id.tips_tv);
		mConfirmBtn = (TextView)mDialog.getWindow().findViewById(R.id.confirm_tv);
	}
	public void setText(String tips)
	{
		
		mTipsTv.setText(tips);
	}
	
	public TextView getConfirmBtn()
	{
		return mConfirmBtn;
	}
	
	public void dismiss()
	{
		if(mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
	
	/**
	 * Returns null until show() has been called.
	 */
	public AlertDialog getDialog()
	{
		return mDialog;
	}

}
