/*
 * Shows a dialog for changing an existing nickname on the server. onCreate wires the same clear
 * icon, text watcher and blank-input check as the add dialog, but confirm calls updateNickname
 * instead of the callback. updateNickname sends the new and current nickname through ApiClient on
 * a background task. Only when the result comes back with code "1" does it notify the
 * NickCallback, show a toast and dismiss.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.sideview.SideViewPanel.NickCallback;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

public class NickEditDialog extends AlertDialog {

    /**
     * The nickname from before the edit. It is sent alongside the new value and is not updated
     * after a successful change.
     */
    public String nickname;
    public NickCallback callback;
    public EditText nickInput;
    public ImageView clearIcon;
    public TextView confirmButton;

    public NickEditDialog(Context context, NickCallback callback, String nickname) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = callback;
        this.nickname = nickname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "trumpet_name_dialog"));
        WindowManager.LayoutParams lp = getWindow().getAttributes();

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
               // Shows the clear icon for any non-empty text, whitespace included, and hides it
               // when the field is empty.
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
                // Blank or whitespace-only input only shows a toast. Nothing is sent and the
                // dialog stays open.
                if (nickInput.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateNickname();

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

    /**
     * Runs the network call off the UI thread. The text is read once, before the call, so the
     * callback gets the nickname that was sent even if the field is edited meanwhile.
     */
    public final void updateNickname() {
        final String newNickname = nickInput.getText().toString();
        // Each confirm tap starts a new task, so taps made before the first result arrives send
        // repeated requests.
        new AsyncTask<Void,Void, ABCResult>() {
            @Override
            public ABCResult doInBackground(Void... params) {
                // Runs on the background thread and passes the new nickname first and the current
                // one second.
                return ApiClient.getInstance(getContext()).changeNickname(newNickname,nickname);
            }

            @Override
            public void onPostExecute(ABCResult result) {
                super.onPostExecute(result);
                // Runs on the main thread. A null result or any code other than "1" leaves the
                // dialog open with no message, so the user can try again.
                if (result != null && result.getA().equals("1")) {
                    callback.onNicknameSubmitted(newNickname);
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        }.execute();
    }

}
