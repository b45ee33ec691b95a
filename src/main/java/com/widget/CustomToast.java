/*
 * Shows a toast built from the toast_shopsave layout: the constructor finds its text view in the
 * layout BaseToast provides, and showToast sets the text, then shows the toast.
 */
package com.widget;

import android.content.Context;
import android.widget.TextView;

import app.commonmodule.R;

public class CustomToast extends BaseToast {  
    private TextView text = null;  
  
    public CustomToast(Context context) {  
        super(context, R.layout.toast_shopsave, 0);  
        text = (TextView) layout.findViewById(R.id.tvTextToast);
    }  
  
    public void showToast(String content) {  
    	text.setText(content);
    	toast.show();
    } 
    
}
