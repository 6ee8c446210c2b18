/*
 * Builds and shows one custom message dialog at a time for a given Context, in four variants
 * chosen by overload: two-line message, one-line message, a listener-free notice, and a two-button
 * cancelable prompt. Each variant first removes the previous dialog held in the dialog field and
 * inflates its layout. It then fills or hides the title, messages, buttons and dividers from its
 * arguments and wires clicks and key events to a CustomeDialogListener. Finally it shows the
 * dialog, sizes its window from the display and registers it with BaseDialogObserver; the cancel
 * listener unregisters it again.
 */
package com.norveto.cloudp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.util.BaseDialogObserver;

public class CustomDialogManager {
    /**
     * The dialog currently owned by this manager; every show overload replaces it, and dismiss()
     * clears it.
     */
    private Dialog dialog;
    private Context context;
    /**
     * Last title passed to a listener-based show; the three-argument show falls back to it when
     * given an empty title.
     */
    private String title;
    
    public CustomDialogManager(Context context) {
      	this.context = context;
    }
    
    /**
     * Two-message variant on custom_text_color_dialog; empty title, message or button texts leave
     * whatever the layout already holds.
     */
    public void show(String title, String message, String message1, boolean showDivider, boolean showCancel,String cancelButtonText,String sureButtonText,final boolean isCancleOnBackDown,final CustomeDialogListener listener){
    	// Removes the previous dialog before the field is overwritten, but only if it is still
    	// showing.
    	dismiss();
        this.title = title;
        dialog = new Dialog(context, R.style.CustomMessageDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_text_color_dialog, null);
        TextView titleText = view.findViewById(R.id.custom_dialog_title_textview);
        if (!TextUtils.isEmpty(title)){
        	titleText.setText(title);
        }
        
        TextView messageText = view.findViewById(R.id.custom_dialog_message_textview);
        TextView messageText1 = view.findViewById(R.id.custom_dialog_message_textview1);
        if (!TextUtils.isEmpty(message)){
        	messageText.setText(message);
        	messageText.setVisibility(View.VISIBLE);
        }
        
        if (!TextUtils.isEmpty(message1)){
        	messageText1.setText(message1);
        	messageText1.setVisibility(View.VISIBLE);
        }
        
        Button buttonSure = view.findViewById(R.id.custom_dialog_ok_button);
        if (!TextUtils.isEmpty(sureButtonText)){
        	buttonSure.setText(sureButtonText);
        }
        // cancel() also fires the cancel listener set below, so the listener receives onCancel as
        // well as onClickOk.
        buttonSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				listener.onClickOk();
			}
		});
        Button buttonCancle = view.findViewById(R.id.custom_dialog_cancel_button);
        if (showCancel){
        	buttonCancle.setVisibility(View.VISIBLE);
        	if (!TextUtils.isEmpty(cancelButtonText)){
        		buttonCancle.setText(cancelButtonText);
            }
            
            buttonCancle.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				dialog.cancel();
    				listener.onClickCancel();
    			}
    		});
        }else{
        	// Without a cancel button, the divider between the buttons is hidden, and showDivider
        	// decides only the divider above them; with a cancel button showDivider has no effect.
        	view.findViewById(R.id.button_divider).setVisibility(View.GONE);
        	buttonCancle.setVisibility(View.GONE);
        	if (!showDivider){
        		view.findViewById(R.id.view_divider).setVisibility(View.GONE);
        	}
        	
        }
        
        dialog.setContentView(view);
        // Neither the back key's default handling nor an outside touch closes it; only the
        // buttons, the key listener below or dismiss() do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				listener.onShow();
				
			}
		});
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
				// Balances the regist call made at the end of show.
				BaseDialogObserver.getInstance().unregist(CustomDialogManager.this.dialog);
			}
		});
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				
		        if (keyCode == KeyEvent.KEYCODE_BACK) {  
		        	// Acts only on the first back key-down; key-up and auto-repeats fall through
		        	// and return false.
		        	if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) { 
			        	// Either way onBackKeyDown is called and the event is consumed; this flag
			        	// only decides whether back also closes the dialog.
			        	if (isCancleOnBackDown) {
			        		dialog.cancel();
			        	}
		        		
		        		listener.onBackKeyDown();
		        		return true;
		        	}    
		        }  
	             return false;  
		  }
        });
        
        // Width is applied to the window after show; gravity keeps it centred.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		defaultDisplay.getRealMetrics(dm); 
		Point point = new Point();
		defaultDisplay.getSize(point); 
		// Width is four fifths of the shorter screen side, using integer division: 1080x1920 gives
		// 1080/5*4 = 864, and the same in landscape.
		if (point.x > point.y)
			attributes.width = (point.y / 5) * 4;
		else
			attributes.width = (point.x / 5) * 4;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        BaseDialogObserver.getInstance().regist(dialog);
    }
    
	/**
	 * Same flow as the two-message variant but on custom_dialog with a single message; the second
	 * message view is looked up and left untouched.
	 */
	public void show(String title, String message, boolean showDivider,
			boolean showCancel, String cancelButtonText, String sureButtonText,
			final boolean isCancleOnBackDown, final CustomeDialogListener listener) {
		dismiss();
		this.title = title;
		dialog = new Dialog(context, R.style.CustomMessageDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog,
				null);
		TextView titleText = (TextView) view
				.findViewById(R.id.custom_dialog_title_textview);
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}

		TextView messageText = (TextView) view
				.findViewById(R.id.custom_dialog_message_textview);
		TextView messageText1 = (TextView) view
				.findViewById(R.id.custom_dialog_message_textview1);
		if (!TextUtils.isEmpty(message)) {
			messageText.setText(message);
			messageText.setVisibility(View.VISIBLE);
		}

		Button buttonSure = (Button) view
				.findViewById(R.id.custom_dialog_ok_button);
		if (!TextUtils.isEmpty(sureButtonText)) {
			buttonSure.setText(sureButtonText);
		}
		buttonSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				listener.onClickOk();
			}
		});
		Button buttonCancle = (Button) view
				.findViewById(R.id.custom_dialog_cancel_button);
		if (showCancel) {
			buttonCancle.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(cancelButtonText)) {
				buttonCancle.setText(cancelButtonText);
			}

			buttonCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
					listener.onClickCancel();
				}
			});
		} else {
			view.findViewById(R.id.button_divider).setVisibility(View.GONE);
			buttonCancle.setVisibility(View.GONE);
			if (!showDivider) {
				view.findViewById(R.id.view_divider).setVisibility(View.GONE);
			}

		}

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				listener.onShow();

			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
				BaseDialogObserver.getInstance().unregist(
						CustomDialogManager.this.dialog);
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
						if (isCancleOnBackDown) {
							dialog.cancel();
						}

						listener.onBackKeyDown();
						return true;
					}
				}
				return false;
			}
		});

		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		defaultDisplay.getRealMetrics(dm);
		Point point = new Point();
		defaultDisplay.getSize(point);
		if (point.x > point.y)
			attributes.width = (point.y / 5) * 4;
		else
			attributes.width = (point.x / 5) * 4;
		window.setAttributes(attributes);
		window.setGravity(Gravity.CENTER);
		BaseDialogObserver.getInstance().regist(dialog);
	}
    
    // hideSureButton: show the message in the second text view without the OK button
    public void show(String title , String message, final boolean hideSureButton){
    	// Unlike dismiss(), this dismisses and clears the field whether or not the old dialog is
    	// still showing.
    	if (dialog != null) {
    		dialog.dismiss();
			dialog = null;
		}
    	
    	// A null message becomes empty, so setText below shows a blank line rather than the text
    	// "null".
    	if (message == null) {
			message = "";
		}
    	dialog = new Dialog(context, R.style.CustomMessageDialog);
    	View view = LayoutInflater.from(context).inflate(R.layout.custom_text_color_dialog, null);
    	final TextView titleText = view.findViewById(R.id.custom_dialog_title_textview);
    	// This variant never writes this.title, so an empty title shows the last title saved by
    	// another overload.
    	if (!TextUtils.isEmpty(title)) {
    		titleText.setText(title);
		} else {
			titleText.setText(this.title);
		}
    	
    	final TextView messageText = view.findViewById(R.id.custom_dialog_message_textview);
    	final TextView messageText1 = view.findViewById(R.id.custom_dialog_message_textview1);;
    	
    	Button buttonSure = view.findViewById(R.id.custom_dialog_ok_button);
        // OK dismisses rather than cancels, and no cancel listener is set here, so the click
        // unregisters the dialog itself.
        buttonSure.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				BaseDialogObserver.getInstance().unregist(dialog);
			}
		});
        // Buttons and dividers all start hidden; the hideSureButton branch below decides what
        // becomes visible.
        buttonSure.setVisibility(View.GONE);
        Button buttonCancle = view.findViewById(R.id.custom_dialog_cancel_button);
        buttonCancle.setVisibility(View.GONE);
        final View viewLine = view.findViewById(R.id.button_divider);
        viewLine.setVisibility(View.GONE);
        final View viewLineDownLine = view.findViewById(R.id.view_divider);
        viewLineDownLine.setVisibility(View.GONE);
        
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
		        if (keyCode == KeyEvent.KEYCODE_BACK) {  
		        	// The action is not checked, so both the first key-down and key-up are
		        	// consumed: back never closes this dialog and nothing is notified.
		        	if (event.getRepeatCount() == 0) { 
		        		return true;
		        	}   
		        }  
	            return false;
		  }
       });
       // With hideSureButton the text goes to the second view and no button is shown, so only
       // dismiss() or another show can close it.
       if (hideSureButton) {
    	   if (messageText != null) {
    		   messageText.setVisibility(View.GONE);
    	   }
    	   if (messageText1 != null) {
    		   messageText1.setVisibility(View.VISIBLE);
    		   messageText1.setText(message);
    	   }
       } else {
    	   if (messageText != null) {
    		   messageText.setVisibility(View.VISIBLE);
    		   messageText.setText(message);
    	   }
    	   if (messageText1 != null) {
    		   messageText1.setVisibility(View.GONE);
    	   }
    	   // The divider above the buttons and the OK button come back only in this branch.
    	   viewLineDownLine.setVisibility(View.VISIBLE);
    	   buttonSure.setVisibility(View.VISIBLE);
       }
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		defaultDisplay.getRealMetrics(dm); 
		Point point = new Point();
		defaultDisplay.getSize(point);
		if (point.x > point.y) {
			attributes.width = (point.y / 5) * 4;
		}
		else {
			attributes.width = (point.x / 5) * 4;
		}
		
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        BaseDialogObserver.getInstance().regist(dialog);
    }
    
    /**
     * Two-button prompt on custom_button_color_dialog; title and message are hidden entirely when
     * empty, and the cancel button is always shown.
     */
    public void show(String title,String message,String cancelButtonText,String sureButtonText,final boolean isCancleOnBackDown,final CustomeDialogListener listener){
    	dismiss();
        this.title = title;
        dialog = new Dialog(context, R.style.CustomMessageDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_button_color_dialog, null);
        TextView titleText = view.findViewById(R.id.custom_dialog_title_textview);
        if (!TextUtils.isEmpty(title)){
        	titleText.setText(title);
        	titleText.setVisibility(View.VISIBLE);
        }else{
        	titleText.setVisibility(View.GONE);
        }
        
        TextView messageText = view.findViewById(R.id.custom_dialog_message_textview);
        if (!TextUtils.isEmpty(message)){
        	messageText.setText(message);
        	messageText.setVisibility(View.VISIBLE);
        }else{
        	messageText.setVisibility(View.GONE);
        }
        
        Button buttonSure = view.findViewById(R.id.custom_dialog_ok_button);
        if (!TextUtils.isEmpty(sureButtonText)){
        	buttonSure.setText(sureButtonText);
        }
        buttonSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				listener.onClickOk();
			}
		});
        Button buttonCancle = view.findViewById(R.id.custom_dialog_cancel_button);
        buttonCancle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(cancelButtonText)){
        	buttonCancle.setText(cancelButtonText);
        }

        buttonCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				listener.onClickCancel();
			}
		});

        dialog.setContentView(view);
        // Cancelable here, so an outside touch cancels the dialog and the cancel listener reports
        // onCancel.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				listener.onShow();
				
			}
		});
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
				BaseDialogObserver.getInstance().unregist(CustomDialogManager.this.dialog);
			}
		});
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
		        if (keyCode == KeyEvent.KEYCODE_BACK) { 
		        	// The first back key-down is handled as in the other variants; every other
		        	// back event returns false and falls to the dialog's own handling.
		        	if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) { 
			        	if (isCancleOnBackDown) {
			        		dialog.cancel();
			        	}
		        		
		        		listener.onBackKeyDown();
		        		return true;
		        	}  
	                return false;  
		        }  
	             return false;  
		  }
        });
        
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		defaultDisplay.getRealMetrics(dm); 
		Point point = new Point();
		defaultDisplay.getSize(point); 
		// Width comes from the x side in both orientations: 1920 wide landscape gives 1920/5*2 =
		// 768, 1080 wide portrait gives 1080/5*3 = 648.
		if (point.x > point.y)
			attributes.width = (point.x / 5) * 2;
		else
			attributes.width = (point.x / 5) * 3;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        BaseDialogObserver.getInstance().regist(dialog);
    }
    
    /**
     * A dialog that is no longer showing is left in the field; isShowing() still reports false for
     * it.
     */
    public void dismiss(){
    	if (dialog != null && dialog.isShowing()) {
    		dialog.dismiss();
			dialog = null;
		}
    }

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

    /**
     * Callbacks for the listener-based overloads; OK and cancel clicks report their own callback,
     * and the dialog's cancel also triggers onCancel.
     */
    public interface CustomeDialogListener{
    	public void onShow();
    	public void onCancel();
    	public void onClickOk();
    	public void onClickCancel();
    	public void onBackKeyDown();
    }
}
