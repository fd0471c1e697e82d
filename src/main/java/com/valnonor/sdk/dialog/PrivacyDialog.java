/*
 * Shows the user agreement and privacy notice, with agreementButton acting as a two-state switch.
 * onCreate ends by clicking that button itself. That fills detailsText with the notice, turns the
 * two agreement titles into links to FloatWebActivity and relabels the button. A later tap on the
 * relabeled button exits the process. The close button stores a preference value, reports to
 * ValnonorSDKManager and dismisses, but refuses while the first state is still shown.
 */
package com.valnonor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.OnInstanceLinstener;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.util.MResource;

public class PrivacyDialog extends AlertDialog {
    public Activity activity;
    public OnInstanceLinstener listener;
    public TextView detailsText;
    public TextView agreementButton;


    public PrivacyDialog(Activity activity, OnInstanceLinstener listener) {
        super(activity, MResource.getIdByName(activity, "style", "MyDialogPriva"));
        this.activity=activity;
        this.listener=listener;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(MResource.getIdByName(getContext(), "layout", "privacy_dialog"));
        View closeButtonImage = findViewById(MResource.getIdByName(getContext(), "id", "close"));
        closeButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to close while the button still carries the label that the first click
                // replaces, so closing only works after the notice text is filled in.
                if (agreementButton.getText().equals("隐私协议")) {
                    Toast.makeText(getContext(), "请先阅读协议与用户隐私协议。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // commit writes the preference synchronously, so the stored value is in place
                // before the manager is notified below.
                getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit()
                        .putBoolean("isprivacy", false).commit();

                ValnonorSDKManager.onRequestPermissionsResult(1, null, null);

                dismiss();
            }
        });
        detailsText = findViewById(MResource.getIdByName(getContext(), "id", "detailes"));
        agreementButton = findViewById(MResource.getIdByName(getContext(), "id", "jump"));
        agreementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (agreementButton.getText().equals("隐私协议")) {
                    // Character ranges 16 to 22 and 22 to 28 cover the two bracketed agreement
                    // titles in this text. The color and the click targets both use these ranges,
                    // so editing the text means updating all four setSpan calls.
                    SpannableStringBuilder style = new SpannableStringBuilder("在您开始游戏前仔细阅读并充分理解《用户协议》《隐私协议》。若您已阅读、理解并同意上述条款内容，可点击已阅读并同意进入游戏，若您不同意上述条款内容，将无法进入游戏，可点击不同意并退出游戏。同时，本应用需获取以下权限才能正常使用");
                    //设置文字的前景色
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan spanUserProtocol = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getContext(), FloatWebActivity.class);
                            intent.putExtra("title", "用户协议");
                            intent.putExtra("url", "http://sdk2.platform.example/sdkapicoupon/Agreement/xieyi");
                            // The new-task flag lets the page start from a context that is not
                            // itself an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    };
                    ClickableSpan spanPrivacy = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getContext(), FloatWebActivity.class);
                            intent.putExtra("title", "隐私协议");
                            intent.putExtra("url", "https://www.platform.example/ysxy.html");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    };
                    style.setSpan(spanUserProtocol, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(spanPrivacy, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod routes taps on the text to the ClickableSpans. Without
                    // it, the titles would be colored but not clickable.
                    detailsText.setMovementMethod(LinkMovementMethod.getInstance());
                    detailsText.setText(style);
                    detailsText.setTextSize(12f);
                    // Moves the button to its second state, where the next tap takes the exit
                    // branch below.
                    agreementButton.setText("不同意");
                } else if (agreementButton.getText().equals("不同意")) {
                    System.exit(0);
                }

            }
        });

        // Runs the first state at creation so the notice appears without any user action.
        agreementButton.performClick();
    }

}
