/*
 * Shows either a non-cancelable progress dialog or a cancelable error dialog, and keeps the last
 * one shown in the dialog field. The error path dismisses whatever that field holds, if it is
 * showing, before replacing it. Its OK button uses the shared NumberType listener, which routes
 * back to dismissDialog.
 */
package o;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ye;
import com.prirero.givdemo15.R;

public final class JsonParser$Feature {

   public ResultReceiver dialog;

   static void dismissDialog(DialogInterface dialogInterface) {
      dialogInterface.dismiss();
   }

   public final void showProgressDialog(Context context, int labelRes) {
      View view = (ViewGroup) LayoutInflater.from(context).inflate(2131624259, new LinearLayout(context), false);
      ImageView imageView = (ImageView) view.findViewById(R.id.pspdf__alert_dialog_img);
      ((TextView) view.findViewById(R.id.pspdf__alert_dialog_label)).setText(labelRes);
      // The image view is handed to the progress drawable, which is fully opaque and then started
      // once it is set as the view's image.
      JsonPointer progressDrawable = new JsonPointer(context, imageView);
      progressDrawable.indicator.backgroundColor = -1;
      progressDrawable.setAlpha(255);
      // A one-element palette holding the color resolved from a theme attribute, with the index at
      // 0, so the indicator draws in that single color.
      int[] colors = new int[1];
      TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(2130968826, value, true);
      colors[0] = value.data;
      JsonPointer.Indicator indicator = progressDrawable.indicator;
      indicator.colors = colors;
      indicator.colorIndex = 0;
      progressDrawable.indicator.colorIndex = 0;
      imageView.setImageDrawable(progressDrawable);
      progressDrawable.start();
      // Not cancelable, so it stays up until code dismisses it, for example when showErrorDialog
      // replaces it.
      ResultReceiver receiver = new ResultReceiver.Builder(context).setView(view).setCancelable(false)
            .create();
      receiver.show();
      dialog = receiver;
   }

   public final void showErrorDialog(Context context, int messageRes) {
      Dialog current = dialog;
      // Only a dialog that is still showing is dismissed; a null field or a hidden dialog is
      // simply replaced.
      if (current != null && current.isShowing()) {
         dialog.dismiss();
      }
      ResultReceiver receiver = new ResultReceiver.Builder(context)
            .setMessage(messageRes)
            .setPositiveButton(ye.a(context, 2132017659, null), JsonParser$NumberType.INSTANCE).setCancelable(true).create();
      receiver.show();
      dialog = receiver;
   }
}
