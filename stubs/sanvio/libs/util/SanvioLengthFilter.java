// Stand-in for the sanvio length filter: keeps at most max chars and shows a toast when it cuts.
package sanvio.libs.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class SanvioLengthFilter implements InputFilter {
	private final int mMin;
	private final int mMsgRes;
	private final Context mContext;
	private final InputFilter.LengthFilter mFilter;

	public SanvioLengthFilter(int min, int max, int msgRes, Context context) {
		mMin = min;
		mMsgRes = msgRes;
		mContext = context;
		mFilter = new InputFilter.LengthFilter(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence oResult = mFilter.filter(source, start, end, dest, dstart, dend);
		if (oResult != null) Toast.makeText(mContext, mMsgRes, Toast.LENGTH_SHORT).show();
		return oResult;
	}
}
