/*
 * Every dialog is built the same way by build, with no title bar and the given layout as its
 * content, and is shown before it is returned. Callers therefore look up views in a dialog that is
 * already showing. The three create methods differ only in how they set up the window: plain, a
 * full-width bottom sheet, or the system alert type. showSureDialog puts a two-button confirmation
 * on top of dialog_text using the plain or the system variant.
 */
package com.bravirex.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravirex.R;

/**
 * Builds, shows and returns dialogs of a given layout.
 */
public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean isclick);
    }

    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = build(context, layout);
        dialog.show();
        return dialog;
    }

    /**
     * Full width at the bottom of the screen.
     */
    public static Dialog createBottomDialog(Context context, int layout, boolean canCancel) {
        Dialog dialog = build(context, layout);
        dialog.setCancelable(canCancel);
        Window window = dialog.getWindow();
        // Gravity and size are set on the window before show. MATCH_PARENT width spans the screen,
        // and the height wraps the layout.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * A system alert window, for a context that is not an activity.
     */
    public static Dialog createSysDialog(Context context, int layout) {
        Dialog dialog = build(context, layout);
        // Precondition: the app must hold the overlay (SYSTEM_ALERT_WINDOW) permission, or show
        // throws a window token error.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        return dialog;
    }

    /**
     * A dialog_text dialog: sure answers true, cancel (hidden unless showCancel) answers false.
     */
    public static void showSureDialog(Context context, String title, String text, boolean canCancel, boolean showCancel,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean isSystem) {
        final Dialog dialog = isSystem ? createSysDialog(context, R.layout.dialog_text) : createDialog(context, R.layout.dialog_text);
        // This runs after the create methods have already shown the dialog. With canCancel false,
        // back and outside taps do not close it.
        dialog.setCancelable(canCancel);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.id_text)).setText(text);
        TextView cancel = dialog.findViewById(R.id.id_cancel);
        TextView sure = dialog.findViewById(R.id.id_sure);
        cancel.setText(cancelText);
        // GONE instead of INVISIBLE, so a hidden cancel button takes no space.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        sure.setText(sureText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog before they call the listener. The listener is
                // called without a null check, so it must be set.
                dialog.dismiss();
                listener.result(false);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    private static Dialog build(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }
}
