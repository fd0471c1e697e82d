/*
 * Shows a dialog for entering a new nickname and hands it to a NickCallback. onCreate inflates the
 * layout and then wires three parts: a text watcher that shows the clear icon only while the field
 * holds text, a clear icon that empties the field, and a confirm button that rejects blank input
 * and otherwise passes the text to the callback and closes. Cancel just closes and never calls the
 * callback.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.sideview.SideViewPanel.NickCallback;
import com.valnonor.sdk.util.MResource;

public class NickAddDialog extends AlertDialog {

    public NickCallback callback;
    public EditText nickInput;
    public ImageView clearIcon;
    public TextView confirmButton;

    public NickAddDialog(Context context, NickCallback callback) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "trumpet_add_dialog"));
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Pads the window's decor view by 30 pixels on the left and right so the dialog content
        // keeps a margin from the screen edges.
        getWindow().getDecorView().setPadding(30,0,30,0);

        getWindow().setAttributes(lp);

        clearIcon = findViewById(MResource.getIdByName(getContext(), "id", "edit_close"));
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickInput.setText("");
            }
        });
        nickInput = findViewById(MResource.getIdByName(getContext(), "id", "et_nick"));
        nickInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
               // Any character, whitespace included, makes the icon visible. Until the first edit,
               // the icon's state comes from the layout.
               if(nickInput.getText().toString().length()>0){
                   clearIcon.setVisibility(View.VISIBLE);
               }else{
                   clearIcon.setVisibility(View.GONE);
               }
            }
        });
        confirmButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check trims, but the callback gets the untrimmed text, so "  ab " is
                // accepted and passed on as "  ab ".
                if (nickInput.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                callback.onNicknameSubmitted(nickInput.getText().toString());
                dismiss();

            }
        });
        View cancelButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
