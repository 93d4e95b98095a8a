/*
 * Provides a two-button message dialog configured through its Builder. The Builder creates the
 * dialog at once and writes texts, colors, boldness and listeners straight into its private
 * fields; nothing is applied to views until show. show lets the platform run onCreate, which
 * inflates my_dialog and finds the views, then copies the stored values onto them and wires both
 * buttons through small listener classes that call back into onLeftClick or onRightClick.
 */
package com.torsaro.eisp96333.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public class MyDialog extends Dialog {

    private TextView titleView, messageView;
    private Button leftButton, rightButton;
    private String message, title, leftText, rightText;
    /**
     * These hold color resource ids, not ARGB values; show resolves them through the context's
     * resources.
     */
    private int leftTextColor = R.color.colorPrimary, rightTextColor = R.color.colorPrimary, titleColor = R.color.colorPrimary, messageColor = R.color.blackText2;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;
    private Context context;
    private boolean leftBold = false, rightBold = false;

    private MyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        this.rightButton = findViewById(R.id.my_dialog_right_btn);
        this.leftButton = findViewById(R.id.my_dialog_left_btn);
        this.messageView = findViewById(R.id.my_dialog_content);
        this.titleView = findViewById(R.id.my_dialog_title);
    }

    @Override
    public void show() {
        // super.show must come first: on the first show it triggers onCreate, and before that the
        // view fields are still null.
        super.show();
        messageView.setText(message);
        titleView.setText(title);
        // A button whose text is null or empty is hidden; nothing here makes it visible again on a
        // later show.
        if(TextUtils.isEmpty(leftText)){
            leftButton.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(rightText)){
            rightButton.setVisibility(View.GONE);
        }
        // If an id does not resolve to a color, getColor throws and the exception is swallowed,
        // leaving the view's color from the layout.
        try{
            leftButton.setTextColor(context.getResources().getColor(leftTextColor));
        }catch (Exception ex){

        }
        try{
            rightButton.setTextColor(context.getResources().getColor(rightTextColor));
        }catch (Exception ex){

        }
        try{
            titleView.setTextColor(context.getResources().getColor(titleColor));
        }catch (Exception ex){

        }
        try{
            messageView.setTextColor(context.getResources().getColor(messageColor));
        }catch (Exception ex){

        }
        leftButton.setTypeface(leftBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        rightButton.setTypeface(rightBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(RightButtonClickListener.create(this));
        leftButton.setOnClickListener(LeftButtonClickListener.create(this));
    }

    void onRightClick(View view){
        // Dismisses before calling the listener, which may be null; the left button follows the
        // same order.
        dismiss();
        if (rightListener != null) {
            rightListener.onClick();
        }
    }

    void onLeftClick(View view) {
        dismiss();
        if (leftListener != null) {
            leftListener.onClick();
        }
    }

    public static class Builder{
        private MyDialog dialog;

        /**
         * The dialog is built here with the theme_my_dialog style, so every setter and build act
         * on this one instance; build returns it as is.
         */
        public Builder(Context context){
            dialog = new MyDialog(context, R.style.theme_my_dialog);
        }

        public Builder setLeftText(String text){
            this.dialog.leftText = text;
            return this;
        }
        /**
         * Expects a color resource id such as R.color.colorPrimary; an id that is not a color
         * resource is ignored in show.
         */
        public Builder setLeftTextColor(int leftTextColor){
            this.dialog.leftTextColor = leftTextColor;
            return this;
        }
        public Builder setRightText(String text){
            this.dialog.rightText = text;
            return this;
        }
        public Builder setMessage(String text){
            this.dialog.message = text;
            return this;
        }
        public Builder setTitle(String text){
            this.dialog.title = text;
            return this;
        }
        public Builder setLeftListener(OnLeftClickListener listener){
            this.dialog.leftListener = listener;
            return this;
        }
        public Builder setRightListener(OnRightClickListener listener){
            this.dialog.rightListener = listener;
            return this;
        }
        /**
         * Unlike the other setters, these call Dialog methods directly instead of storing a field.
         */
        public Builder setCancelable(boolean btn){
            this.dialog.setCancelable(btn);
            return this;
        }
        public Builder setCanceledOnTouchOutside(boolean cancel){
            this.dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setLeftBold(boolean setLeftBold) {
            this.dialog.leftBold = setLeftBold;
            return this;
        }

        public MyDialog build(){
            return this.dialog;
        }
    }

    public interface OnLeftClickListener{
        void onClick();
    }

    public interface OnRightClickListener{
        void onClick();
    }
}
