// Stand-in for the sanvio dialog helper: shows simple alert dialogs.
package sanvio.libs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class DialogUtils {
	public static AlertDialog showAlertDialog(Context context, int msgRes, OnClickListener onOk) {
		return new AlertDialog.Builder(context).setMessage(msgRes).setPositiveButton(android.R.string.ok, onOk).show();
	}

	public static AlertDialog showAlertDialog(Context context, int msgRes, int posRes, int negRes, OnClickListener pos, OnClickListener neg) {
		return new AlertDialog.Builder(context).setMessage(msgRes).setPositiveButton(posRes, pos).setNegativeButton(negRes, neg).show();
	}
}
