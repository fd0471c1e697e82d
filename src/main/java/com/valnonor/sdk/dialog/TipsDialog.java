/*
 * Shows a confirm-or-cancel tips dialog. onCreate picks one of two layouts, then bindViews
 * attaches the buttons: confirm calls TipsCallback.onConfirm and dismisses, while cancel only
 * dismisses.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.sideview.SideViewHelper.TipsCallback;
import com.valnonor.sdk.util.MResource;

public class TipsDialog extends AlertDialog {
    public TipsCallback callback;

    public int layoutVariant = 1;

    public TipsDialog(Context context, TipsCallback callback, int layoutVariant){
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = callback;
        this.layoutVariant = layoutVariant;
    }



    public TextView sureButton;
    public TextView cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A layoutVariant of 1 selects tips_dialog and any other value selects tips_dialog_float,
        // so both layouts must contain the lin, cancle and sure ids.
        setContentView(MResource.getIdByName(getContext(), "layout", layoutVariant==1?"tips_dialog":"tips_dialog_float"));

        View llRoot=findViewById(MResource.getIdByName(getContext(), "id", "lin"));
        // Clips the root's children to its outline, so the content follows the background shape.
        llRoot.setClipToOutline(true);
        // Must run after setContentView, since the button ids are looked up in the inflated
        // layout.
        bindViews();
    }

    public final void bindViews() {
        cancelButton = findViewById(MResource.getIdByName(getContext(), "id", "cancle"));
        sureButton = findViewById(MResource.getIdByName(getContext(), "id", "sure"));
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onConfirm();
                dismiss();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
