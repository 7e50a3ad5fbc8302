/*
 * Shows a sign-in dialog with a three-digit day counter and a retroactive sign-in button, and
 * reports the user's choice through SignInDaysCallback. The constructor splits the sign count
 * across the hundreds, tens and units views day1, day2 and day3, and builds the retroactive
 * prompt. In retroactive mode it shows the count minus one and records those digits in the
 * dayNString fields. show() or setRetroactiveDaysEntity() then start a one-shot timer whose task
 * posts message 1 to mHandler, and SetAnimation() rolls each changed digit up to the entity's
 * count.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.AutoTextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SignInDaysTipsDialog {

    public Context context;
    public Dialog dialog;
    public SignInDaysCallback dialogCallback;

    // 提示語，内容，Button 1，Button 2
    public TextView titleTV, contentTV;
    public Button okButton;
    public Button cancelButton;
    public View outView;
    public String contant;

    public TextView seepTextView;
    public TextView poinTextView;

    public Button seepButton;

    public AutoTextView day1;
    public AutoTextView day2;
    public AutoTextView day3;

    /**
     * Holds the current sign-in data. signCount is read as a decimal digit string, and
     * isSignRetroactive selects between the two prompt layouts; setRetroactiveDaysEntity replaces
     * it.
     */
    public SignInDaysEntity entity = new SignInDaysEntity();
    /**
     * Step of the two-click retroactive flow: 0 means the next seep_sign click shows the cost
     * breakdown, and 1 means it confirms through enter(0).
     */
    public int click = 0;
    /**
     * Created anew by each initTimer call and shut down by its own task after the first run.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Set from isRetroactiveSignIn; when true, show() starts the timer that animates from the
     * count minus one to the count.
     */
    public boolean startAnimation = false;
    /**
     * Last digit written to each counter view. SetAnimation compares it with the entity's count to
     * decide which views to roll, and every one starts as "0".
     */
    public String day1String="0";
    public String day2String="0";
    public String day3String="0";
    /**
     * Scratch holder for the digit being processed, shared by setRetroactiveDaysEntity and
     * SetAnimation.
     */
    public String tempString ="";
    public LinearLayout layout;

    /**
     * Created during construction, so it binds to the Looper of the thread building the dialog;
     * SetAnimation therefore runs there and not on the executor thread that sends message 1.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any exception thrown while updating the digit views is caught and dropped here.
            try {
                switch (msg.what) {
                case 1:
                    SetAnimation();

                    break;
                }
            } catch (Exception un) {
            }
        }
    };


    public SignInDaysTipsDialog(Context context, SignInDaysEntity entity, boolean isRetroactiveSignIn,
                                SignInDaysCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog); // 创建自定义样式dialog
        this.dialogCallback = dialogCallback;
        this.entity = entity;
        this.startAnimation = isRetroactiveSignIn;
        View recommend_dialog = LayoutInflater.from(context).inflate(
                R.layout.sign_in_days_tips_dialog, null);
        dialog.setContentView(recommend_dialog);
        dialog.setCanceledOnTouchOutside(true);

        titleTV = dialog.findViewById(R.id.title);
        contentTV = dialog.findViewById(R.id.content);
        cancelButton = dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        layout = dialog.findViewById(R.id.add_sign_ly);
        day1 = dialog.findViewById(R.id.day1);
        day2 = dialog.findViewById(R.id.day2);
        day3 = dialog.findViewById(R.id.day3);

        seepButton = dialog.findViewById(R.id.seep_sign);
        seepTextView = dialog.findViewById(R.id.seep);
        seepButton.setOnClickListener(onClickListener);
        poinTextView = dialog.findViewById(R.id.add_point);
        // The points line joins two string resources around entity.point.
        poinTextView.setText(context.getResources().getString(R.string.sign_in_text2)+entity.point+context.getResources().getString(R.string.sign_in_text3));

        // Retroactive mode shows signCount minus one and records each digit, so SetAnimation later
        // rolls only the views that change. Example: signCount "10" shows 0,0,9 with day2String
        // and day1String left at "0"; the animation then rolls day3 to 0 and day2 to 1.
        if (isRetroactiveSignIn) {
            // Integer.parseInt throws NumberFormatException if signCount is not a plain integer;
            // the result is turned back into a string so it can be split into digits.
            String signCount = (Integer.parseInt(entity.signCount) - 1) + "";
            // Digits are right-aligned: "123" maps to day1=1, day2=2, day3=3, "45" maps to 0,4,5
            // and "7" maps to 0,0,7.
            if (signCount.length() == 3) {
                day3.setText("" + signCount.substring(2, 3));
                this.day3String = signCount.substring(2, 3);
                day2.setText("" + signCount.substring(1, 2));
                this.day2String = signCount.substring(1, 2);
                day1.setText("" + signCount.substring(0, 1));
                this.day1String = signCount.substring(0, 1);
            } else if (signCount.length() == 2) {
                day3.setText("" + signCount.substring(1, 2));
                this.day3String = signCount.substring(1, 2);
                day2.setText("" + signCount.substring(0, 1));
                this.day2String = signCount.substring(0, 1);
                day1.setText("0");
            } else {
                day3.setText("" + signCount.substring(0, 1));
                this.day3String = signCount.substring(0, 1);
                day2.setText("0");
                day1.setText("0");
            }
        }else {
            // Non-retroactive mode shows signCount as it is and leaves the dayNString fields at
            // "0"; no timer runs because startAnimation is false.
            if (entity.signCount.length() == 3) {
                day3.setText(entity.signCount.substring(2, 3));
                day2.setText(entity.signCount.substring(1, 2));
                day1.setText(entity.signCount.substring(0, 1));
            } else if (entity.signCount.length() == 2) {
                day3.setText(entity.signCount.substring(1, 2));
                day2.setText(entity.signCount.substring(0, 1));
                day1.setText("0");
            } else {
                day3.setText(entity.signCount.substring(0, 1));
                day2.setText("0");
                day1.setText("0");
            }
        }


        // "1" means a retroactive sign-in is offered: the prompt shows signRetroactiveStr and the
        // button starts the two-step flow in onClickListener. Otherwise a cost prompt is shown and
        // the button reports enter(1).
        if (entity.isSignRetroactive.equals("1")) {
            seepTextView.setText(context.getResources().getString(R.string.sign_in_text4)+ entity.signRetroactiveStr);
            seepButton.setText(context.getResources().getString(R.string.sign_in_text5));
            seepButton.setTextColor(context.getResources().getColor(
                    R.color.blue));
        } else {
            String willCostPrompt = context.getResources().getString(R.string.sign_in_text6)
                    + entity.availablePoint
                    + context.getResources().getString(R.string.sign_in_text7)
                    + entity.signRetroactiveCost
                    + context.getResources().getString(R.string.sign_in_text8);
            SpannableStringBuilder builder = new SpannableStringBuilder(willCostPrompt);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(context
                    .getResources().getColor(R.color.sign_in_dialog_bg));

            // Colours from index 5 up to, but not including, 7 plus the length of availablePoint;
            // with availablePoint "120" that is indices 5 to 9. These fixed offsets depend on the
            // lengths of the surrounding resource strings.
            builder.setSpan(redSpan, 5, 7+entity.availablePoint.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            seepTextView.setText(builder);
            seepButton.setText(context.getResources().getString(R.string.sign_in_text9));
            seepButton.setTextColor(context.getResources().getColor(
                    R.color.blue));
            seepButton.setBackgroundResource(R.color.white);
            seepButton.setTextSize(12);
            // Prompts over 20 characters switch the row to vertical, with the text and button both
            // centred horizontally; a single LayoutParams object is shared by both views.
            if (willCostPrompt.length() > 20) {
                layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                seepTextView.setLayoutParams(layoutParams);
                seepTextView.setPadding(0,DensityUtil.dip2px(context, 8),0,5);
                seepButton.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Fills in the title and content views and makes both visible.
     */
    public void setTitleAndContent(String title, String content) {
        titleTV.setText(title);
        titleTV.setVisibility(View.VISIBLE);
        contentTV.setText(content);
        contentTV.setVisibility(View.VISIBLE);
    }

    /**
     * The timer starts only after the dialog is shown, so the digit roll happens on screen;
     * without startAnimation the counter keeps the values set by the constructor.
     */
    public void show() {
        dialog.show();
        if (startAnimation){
            initTimer();
        }
    }

    public void close() {
        dialog.dismiss();
    }


    /**
     * Resets the button and reloads the counter with the new entity's signCount minus one, writing
     * every dayNString including the zero positions. It then rebuilds the prompt and starts the
     * timer, so SetAnimation rolls the digits up to the new count. Example: signCount "100" shows
     * 0,9,9, then all three views roll to 1,0,0.
     */
    public void setRetroactiveDaysEntity(SignInDaysEntity entity){
        seepButton.setVisibility(View.VISIBLE);
        seepButton.setClickable(true);
        seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg);

        // Back to the first step, so the next seep_sign click shows the cost breakdown again.
        this.click = 0;
        this.entity = entity;
        String signCount = (Integer.parseInt(this.entity.signCount) - 1) + "";
        if (signCount.length() == 3) {
            tempString = signCount.substring(2, 3).toString();
            day3.setText(tempString);
            day3String = tempString;

            tempString = signCount.substring(1, 2).toString();
            day2.setText(tempString);
            day2String = tempString;

            tempString = signCount.substring(0, 1).toString();
            day1.setText(tempString);
            day1String = tempString;

        } else if (signCount.length() == 2) {
            tempString = signCount.substring(1, 2).toString();
            day3.setText(tempString);
            day3String = tempString;
            tempString = signCount.substring(0, 1).toString();
            day2.setText(tempString);
            day2String = tempString;
            day1.setText("0");
            day1String ="0";
        } else {
            tempString = signCount.substring(0, 1).toString();
            day3.setText(tempString);
            day3String = tempString;

            day2.setText("0");
            day2String = "0";
            day1.setText("0");
            day1String ="0" ;
        }
        if (entity.isSignRetroactive.equals("1")) {
            seepTextView.setText(context.getResources().getString(R.string.sign_in_text4)  + this.entity.signRetroactiveStr);
            seepButton.setText(context.getResources().getString(R.string.sign_in_text5));
            seepButton.setTextColor(context.getResources().getColor(
                    R.color.blue));
            // Size, padding, colour and background are set explicitly because the confirm step in
            // onClickListener changed them.
            seepButton.setTextSize(14);
            seepTextView.setPadding(0, 0, 0, 0);
            seepButton.setPadding(DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8), 0);
            seepButton.setTextColor(context.getResources().getColor(
                    R.color.blue));
            seepButton.setBackgroundResource(R.color.white);
        } else {
            String willCostPrompt = context.getResources().getString(R.string.sign_in_text6)
                    + this.entity.availablePoint
                    + context.getResources().getString(R.string.sign_in_text7)
                    + this.entity.signRetroactiveCost
                    + context.getResources().getString(R.string.sign_in_text8);

            SpannableStringBuilder builder = new SpannableStringBuilder(willCostPrompt);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(context
                    .getResources().getColor(R.color.sign_in_dialog_bg));

            // Uses the same offsets as the constructor: from index 5 to 7 plus the length of
            // availablePoint.
            builder.setSpan(redSpan, 5, 7+this.entity.availablePoint.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            seepTextView.setText(builder);
            seepButton.setText(context.getResources().getString(R.string.sign_in_text9));
            seepButton.setTextColor(context.getResources().getColor(
                    R.color.blue));
            seepButton.setBackgroundResource(R.color.white);
            seepButton.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
            seepTextView.setPadding(0, 0, 0, 0);
            seepButton.setTextSize(12);
            if (willCostPrompt.length() > 20) {
                layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                seepTextView.setLayoutParams(layoutParams);
                seepTextView.setPadding(0,DensityUtil.dip2px(context, 8),0,5);
                seepButton.setLayoutParams(layoutParams);
            }
        }
        // Started without checking startAnimation, unlike show().
        initTimer();
    }

    /**
     * Cancel dismisses the dialog. seep_sign either runs the two-step retroactive confirmation or
     * reports enter(1) and dismisses.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.all_ly:
            case R.id.cancel:
                dialog.dismiss();
                break;
            case R.id.seep_sign:
                if (entity.isSignRetroactive.equals("1")){
                    // The first click turns the button into a confirm button and shows the cost
                    // breakdown; dialogCallback is not called yet.
                    if (click == 0) {
                        click = 1;
                        seepButton.setTextColor(context.getResources().getColor(
                                R.color.white));
                        seepButton.setTextSize(12);
                        seepButton.setText(context.getResources().getString(R.string.sign_in_text10));
                        seepButton.setPadding(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5));
                        seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg);
                        String willCostPrompt = "-" + entity.signRetroactiveCost+ context.getResources().getString(R.string.sign_in_text11)+ entity.signRetroactiveStr  +context.getResources().getString(R.string.sign_in_text12) +entity.signRetroactiveCount +context.getResources().getString(R.string.day);
                        SpannableStringBuilder builder = new SpannableStringBuilder(willCostPrompt);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(context
                                .getResources().getColor(R.color.sign_in_dialog_bg));
                        // Colours the leading minus sign, the cost and the next two characters;
                        // with signRetroactiveCost "20" the span covers indices 0 to 4.
                        builder.setSpan(redSpan, 0, 3+entity.signRetroactiveCost.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        seepTextView.setText(builder);
                        seepTextView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5));
                    } else {
                        // The second click sends enter(0), hides the button and shows the signing
                        // message while the dialog stays open. Without a callback nothing changes
                        // and click stays 1.
                        if (dialogCallback != null) {
                            dialogCallback.enter(0);
                            seepButton.setClickable(false);
                            seepButton.setVisibility(View.GONE);
                            seepTextView.setText(context.getResources().getString(R.string.signing));
                            seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg_unable);
                        }
                    }
                }else {

                    // With no retroactive sign-in offered, the button reports enter(1) and closes
                    // the dialog whether or not a callback was set.
                    if (dialogCallback != null) {
                        dialogCallback.enter(1);
                    }
                    dialog.dismiss();
                }
                break;
            }
        }
    };

    /**
     * Runs ViewPagerTask at once on a new single-thread executor; the one-second period never
     * applies because the task shuts the executor down on its first run.
     */
    private void initTimer() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 0, 1, TimeUnit.SECONDS);
    }

    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            // shutdownNow stops later periodic runs, so message 1 is sent once per initTimer call.
            scheduledExecutorService.shutdownNow();
            mHandler.sendEmptyMessage(1);

        }
    }
    /**
     * Compares each digit of entity.signCount with the value recorded for its view. A changed
     * digit calls next() on the view, then sets and records the new text; an unchanged one is left
     * alone. Positions beyond the count's length are set to "0" directly, and none() is called on
     * all three views at the end. Example: recorded 0,9,9 with signCount "100" calls next() on all
     * three.
     */
    public void SetAnimation(){
        if (entity.signCount.length() == 3) {
            tempString =  entity.signCount.substring(2, 3).toString();
            if (!day3String.equals(tempString)){
                day3.next();
                day3.setText(tempString);
                day3String = tempString;
            }

            tempString =  entity.signCount.substring(1, 2).toString();
            if (!day2String.equals(tempString)) {
                day2.next();
                day2.setText(tempString);
                day2String = tempString;
            }

            tempString = entity.signCount.substring(0, 1).toString();
            if (!day1String.equals(tempString)) {
                day1.next();
                day1.setText(tempString);
                day1String = tempString;
            }
        } else if (entity.signCount.length() == 2) {
            tempString =  entity.signCount.substring(1, 2).toString();
            if (!day3String.equals(tempString)) {
                day3.next();
                day3.setText(tempString);
                day3String = tempString;
            }

            tempString =  entity.signCount.substring(0, 1).toString();
            if (!day2String.equals(tempString)) {
                day2.next();
                day2.setText(tempString);
                day2String = tempString;
            }else {
                // An unchanged tens digit is rewritten without next().
                day2.setText(tempString);
            }
            day1.setText("0");
            day1String ="0";
        } else {
            tempString =  entity.signCount.substring(0, 1).toString();
            if (!day3String.equals(tempString)) {
                day3.next();
                day3.setText(tempString);
                day3String = tempString;
            }
            day2.setText("0");
            day2String ="0";
            day1.setText("0");
            day1String ="0";
        }
        day1.none();
        day2.none();
        day3.none();
    }
    /**
     * enter(0) reports the confirmed retroactive sign-in; enter(1) reports the button press when
     * no retroactive sign-in is offered.
     */
    public interface SignInDaysCallback {
        void enter(int flg);
    }
}
