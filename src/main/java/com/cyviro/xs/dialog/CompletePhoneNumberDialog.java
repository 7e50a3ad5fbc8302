/*
 * Lets the user type the masked digits of a phone number into a row of boxes. setNumber splits the
 * number at its "****" or "***" mask into the known leading and trailing digits, and sets how many
 * digits may be typed. A TextWatcher copies each typed character into its own box. On OK, the
 * listener checks the digit count and passes prefix, typed digits and suffix as one string to the
 * callback. Reset clears the input. Call setNumber before the user confirms: without it,
 * fourPointNum stays true and four digits are required.
 */
package com.cyviro.xs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;

import java.util.Timer;
import java.util.TimerTask;

public class CompletePhoneNumberDialog {
	private Context context;
	public CompleteNumberCallBack callBack;
	public Dialog dialog;
	public View mMenuView;
	public TextView textViewFirst;
	public TextView textViewCenter_1;
	public TextView textViewCenter_2;
	public TextView textViewCenter_3;
	public TextView textViewCenter_4;
	public TextView textViewLast;
	public EditText editContent;
	public Button okbButton;
	public Button resetButton;
	/**
	 * True when the mask is "****" and four digits are expected. False for "***" and three.
	 */
	public boolean fourPointNum = true;

	public CompletePhoneNumberDialog(Activity mContext,CompleteNumberCallBack callBack) {
		// When the activity is embedded in a parent activity, the parent is used as the dialog's
		// context.
		if (mContext.getParent() != null) {
			context = mContext.getParent();
		} else {
			context = mContext;
		}
		this.callBack =  callBack;
		dialog = new Dialog(context, R.style.dialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.complete_phone_number_dlg, null);
		dialog.setContentView(mMenuView);
		editContent = (EditText) dialog.findViewById(com.app.baselibrary.R.id.content);
		okbButton = (Button) dialog.findViewById(R.id.ok);
		resetButton = (Button) dialog.findViewById(R.id.reset);
		okbButton.setOnClickListener(onClickListener);
		resetButton.setOnClickListener(onClickListener);
		textViewFirst = (TextView)dialog.findViewById(R.id.textView_first);
		textViewCenter_1 = (TextView)dialog.findViewById(R.id.textView_center1);
		textViewCenter_2 = (TextView)dialog.findViewById(R.id.textView_center2);
		textViewCenter_3 = (TextView)dialog.findViewById(R.id.textView_center3);
		textViewCenter_4 = (TextView)dialog.findViewById(R.id.textView_center4);
		textViewLast = (TextView)dialog.findViewById(R.id.textView_last);
	
	editContent.addTextChangedListener(new TextWatcher() {
	
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	            // Reads the same text as s, so indices into str match s.length().
	            String str = editContent.getText().toString();
	            // 将输入的每一位显示到对应的格子中
	            try{
	            	// Only lengths 0 to 4 have a case, and any longer text leaves the boxes
	            	// unchanged. The length filter from setNumber caps input at 4 or 3.
	            	switch(s.length()){
	            	case 0:
	            		textViewCenter_1.setText("");
	            		textViewCenter_2.setText("");
	            		textViewCenter_3.setText("");
	            		textViewCenter_4.setText("");
	            		break;
	            	case 1:
	            		textViewCenter_1.setText(str.substring(0, 1));
	            		textViewCenter_2.setText("");
	            		textViewCenter_3.setText("");
	            		textViewCenter_4.setText("");
	            		break;
	            	case 2:
	            		textViewCenter_1.setText(str.substring(0, 1));
	            		textViewCenter_2.setText(str.substring(1, 2));
	            		textViewCenter_3.setText("");
	            		textViewCenter_4.setText("");
	            		break;
	            	case 3:
	            		textViewCenter_1.setText(str.substring(0, 1));
	            		textViewCenter_2.setText(str.substring(1, 2));
	            		textViewCenter_3.setText(str.substring(2, 3));
	            		textViewCenter_4.setText("");
	            		break;
	            	case 4:
	            		textViewCenter_1.setText(str.substring(0, 1));
	            		textViewCenter_2.setText(str.substring(1, 2));
	            		textViewCenter_3.setText(str.substring(2, 3));
	            		textViewCenter_4.setText(str.substring(3, 4));
	            		break;
	            	}
	            }catch(Exception e){
	            	e.printStackTrace();
	            }
	            
	        }
	
	    });
	editContent.requestFocus();
	}

	public void show() {
		dialog.show();
		editContent.setFocusableInTouchMode(true);
		editContent.requestFocus();
		// Each show creates a new Timer. The keyboard request runs on the timer's thread 200 ms
		// after show(), not straight after it.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
	            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.showSoftInput(editContent, InputMethodManager.SHOW_IMPLICIT);
			}
		},200);
	}
	/**
	 * Example: "138****5678" gives index 3. textViewFirst becomes "1 3 8 ", and textViewLast
	 * becomes " 5 6 7 8 " because it starts from a single space. A number with no mask only clears
	 * the two labels and leaves the filter and fourPointNum as they were.
	 */
	public void setNumber(String phoneNum){
		textViewFirst.setText("");
		textViewLast.setText(" ");
		// The "****" test must come first, because any string containing "****" also contains
		// "***".
		if(phoneNum.contains("****")){
			fourPointNum = true;
			// Limits typing to the number of masked digits, which is also the highest length the
			// TextWatcher handles.
			editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});;
			textViewCenter_4.setVisibility(View.VISIBLE);
			int index = phoneNum.indexOf("****");
			for(int i = 0;i<index;i++){
				String str = phoneNum.substring(i, i+1);
				textViewFirst.append(str);
				textViewFirst.append(" ");
			}
			// Starts after the four mask characters. Only the first occurrence of the mask is
			// used.
			for(int i = index+4;i<phoneNum.length();i++){
				String str = phoneNum.substring(i, i+1);
				textViewLast.append(str);
				textViewLast.append(" ");
			}
		}else if(phoneNum.contains("***")){
			fourPointNum = false;
			editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
			// Hides the fourth box because only three digits are masked.
			textViewCenter_4.setVisibility(View.GONE);
			int index = phoneNum.indexOf("***");
			for(int i = 0;i<index;i++){
				String str = phoneNum.substring(i, i+1);
				textViewFirst.append(str);
				textViewFirst.append(" ");
			}
			for(int i = index+3;i<phoneNum.length();i++){
				String str = phoneNum.substring(i, i+1);
				textViewLast.append(str);
				textViewLast.append(" ");
			}
		}
		
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.reset:
				editContent.setText("");
				editContent.requestFocus();
				// The keyboard is requested again because the field was just cleared and
				// refocused.
				InputMethodManager imm = (InputMethodManager) editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.showSoftInput(editContent, 0);
				break;
			case R.id.ok:
				if(fourPointNum){
					// Spaces are stripped before counting. On too few digits the method returns,
					// so the dialog stays open and the callback is not called.
					if(editContent.getText().toString().replaceAll(" ", "").length() < 4){
						GlobalApplication.showToast("请补全号码");
						return;
					}
				}else if(editContent.getText().toString().replaceAll(" ", "").length() < 3){
					GlobalApplication.showToast("请补全号码");
					return;
				}
				if(callBack != null){
					// Spaces are removed from both labels, and the typed part is only trimmed.
					// Example: "1 3 8 " + "1234" + " 5 6 7 8 " gives "13812345678".
					callBack.enter(textViewFirst.getText().toString().replaceAll(" ", "")+editContent.getText().toString().trim()+textViewLast.getText().toString().replaceAll(" ", ""));
				}
				// Dismisses only after the length check passes, whether or not a callback was
				// given.
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	public interface CompleteNumberCallBack{
		public void enter(String phuneNumber);
	}
	
	/**
	 * Returns only the typed digits, not the full number.
	 */
	public String getSearchContent() {
		return editContent.getText().toString();
	}
}
