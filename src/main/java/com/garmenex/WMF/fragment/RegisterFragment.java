/*
 * Runs a visitor registration form: it builds the form from resource arrays and stored web-content
 * text in the current language, checks the entries, posts them in the background, and shows the
 * returned registration image. onCreateView calls findView and then setupView, and setupView needs
 * getData to have built the country adapter first. The spinner listeners set countryName,
 * provinceName, countryValues, proValues and hdlang, and the send handler reads them. A successful
 * post saves the image as Register/Register.jpg under the file root and sets the IsRegister
 * preference, which decides whether setupView shows the form or the registered view.
 */
package com.garmenex.WMF.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.PadMainActivity;
import com.garmenex.WMF.adapter.CountryAdapter;
import com.garmenex.WMF.database.WebContentDBHelper;
import com.garmenex.WMF.database.model.clsCountry;
import com.garmenex.WMF.database.model.clsWebContent;
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.util.network.NetworkHelper;
import com.baidu.mobstat.StatService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import sanvio.libs.util.DialogUtils;
import sanvio.libs.util.DownLoadUtils;
import sanvio.libs.util.FileUtils;
import sanvio.libs.util.NetworkUtils;
import sanvio.libs.util.SanvioLengthFilter;

public class RegisterFragment extends BaseFragment implements OnBackPress {
	/**
	 * Log tag for the server response written in doInBackground.
	 */
	public static final String TAG = "RegisterFragment";

	private Context mContext;
	private View mBaseView;

	/**
	 * Language index from SystemMethod.getCurLanguage: 0 and 1 pick the TW and EN country lists,
	 * and any other value picks the CN list, so it also picks the name getter and the hdlang value
	 * sent.
	 */
	private int mLanguage = 0;

	private String mTitle;

	private EditText txtName;
	private EditText txtCompany;
	private EditText txtEmail;
	private EditText txtCountryCode;
	private Spinner txtCountry;
	private Spinner txtProvince;
	private EditText txtTel;
	private TextView txtWarring;
	private CheckBox chkAgreement;

	private Button btnSend;
	private Button btnReset;
	private Button btnAgain;
	private ScrollView RegisterView;
	private ScrollView RegistedView;
	private ImageView PRegImg;

	private TextView txt10;
	private TextView txt11;
	private TextView txt12;
	private TextView txt13;
	private TextView txt16;
	private TextView txt17;
	private TextView txt18;
	private TextView txt20;
	private TextView txt21;
	private TextView txt22;

	private CountryAdapter adapter;
	private ProgressBar progressBar2;
	private TextView progressbar_text;

	private clsCountry oclsCountry;

	/**
	 * getData fills only the list that matches mLanguage; the other two stay empty, so each index
	 * by spinner position must use the same mLanguage branch.
	 */
	private List<clsCountry> oclsCountriesTW;
	private List<clsCountry> oclsCountriesEN;
	private List<clsCountry> oclsCountriesCN;

	private String countryTW;
	private String countryEN;
	private String countryCN;

	/**
	 * countryName and provinceName hold the text shown for the current choice and are checked
	 * against the placeholder strings before sending; countryValues and proValues hold the codes
	 * that are actually posted.
	 */
	private String countryName;
	private String provinceName;
	private String arrValues;
	private String proValues;
	/**
	 * Province codes from R.array.ProvinceValues, indexed by the same position as the
	 * R.array.provinces entries in adapter2.
	 */
	private List<String> arrList2;
	private ArrayAdapter adapter2;

	/**
	 * hdlang is set on each country selection; hdshowid and device are fixed values posted with
	 * every registration.
	 */
	private String hdlang;
	private String hdshowid = "409";
	private String device = "mobileApp";
	/**
	 * Country codes from R.array.CountryValues; spinner position p reads index p - 1, so position
	 * 3 reads index 2 and position 0 reads none.
	 */
	private List<String> mCountryList;
	private String countryValues;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On recreation the title comes from saved state and the pad activity is not told again;
		// on first creation it comes from the arguments.
		super.onCreate(savedInstanceState);
		System.out.println("-----onCreate----");
		mContext = getActivity();
		// Sets NetworkHelper's static context before any request is made from AnsyRegister.
		NetworkHelper.mContext = mContext;
		if (savedInstanceState != null) {
			mTitle = savedInstanceState.getString("Title");
		} else {
			Bundle arguments = getArguments();
			if (arguments != null) {
				mTitle = arguments.getString("Title");
			}

			if (SystemMethod.isPadDevice(mContext)) {

				((PadMainActivity) mContext).setCurrFragment(this, "RegisterFragment");
			}
		}
		// The lists are created here so getData, called later from setupView, can clear and refill
		// them.
		oclsCountriesTW = new ArrayList<clsCountry>();
		oclsCountriesEN = new ArrayList<clsCountry>();
		oclsCountriesCN = new ArrayList<clsCountry>();
	}

	private void setupTitleBar() {
		// Works only when hosted by PadMainActivity: it sets the title and turns off the back
		// control.
		if (getActivity() instanceof PadMainActivity) {
			PadMainActivity mPadMainActivity = (PadMainActivity) getActivity();
			mPadMainActivity.mTitleView.setTitle(mTitle);
			mPadMainActivity.mTitleView.setEnabledBack(false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When shown again on a pad, it registers itself as the current fragment again and
		// restores the title, since onCreate does not run on a show.
		if (!hidden && SystemMethod.isPadDevice(mContext)) {
			((PadMainActivity) mContext).setCurrFragment(this, "RegisterFragment");
			setupTitleBar();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the title so onCreate can restore it after recreation.
		outState.putString("Title", mTitle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("-----onCreateView----");
		mBaseView = inflater.inflate(R.layout.f_register, container, false);

		// findView must run before setupView, which uses every field it assigns.
		findView();

		setupView();

		return mBaseView;
	}

	/**
	 * 登記表單的控制項
	 */
	private void findView() {
		System.out.println("-----findView----");
		txtName = (EditText) mBaseView.findViewById(R.id.txtName);
		txtCompany = (EditText) mBaseView.findViewById(R.id.txtCompany);
		txtEmail = (EditText) mBaseView.findViewById(R.id.txtEmail);
		txtCountryCode = (EditText) mBaseView.findViewById(R.id.txtCountryCode);
		txtCountry = (Spinner) mBaseView.findViewById(R.id.txtCountry);
		txtProvince = (Spinner) mBaseView.findViewById(R.id.txtProvince);
		txtTel = (EditText) mBaseView.findViewById(R.id.txtTel);
		txtWarring = (TextView) mBaseView.findViewById(R.id.txtWarring);
		chkAgreement = (CheckBox) mBaseView.findViewById(R.id.chkAgreement);
		btnSend = (Button) mBaseView.findViewById(R.id.btnSend);
		btnReset = (Button) mBaseView.findViewById(R.id.btnReset);
		btnAgain = (Button) mBaseView.findViewById(R.id.btnAgain);
		RegisterView = (ScrollView) mBaseView.findViewById(R.id.RegisterView);
		RegistedView = (ScrollView) mBaseView.findViewById(R.id.RegistedView);

		PRegImg = (ImageView) mBaseView.findViewById(R.id.PRegImg);
		txt10 = (TextView) mBaseView.findViewById(R.id.txt10);
		txt11 = (TextView) mBaseView.findViewById(R.id.txt11);
		txt12 = (TextView) mBaseView.findViewById(R.id.txt12);
		txt13 = (TextView) mBaseView.findViewById(R.id.txt13);
		txt16 = (TextView) mBaseView.findViewById(R.id.txt16);
		txt17 = (TextView) mBaseView.findViewById(R.id.txt17);
		txt18 = (TextView) mBaseView.findViewById(R.id.txt18);
		txt20 = (TextView) mBaseView.findViewById(R.id.txt20);
		txt21 = (TextView) mBaseView.findViewById(R.id.txt21);
		txt22 = (TextView) mBaseView.findViewById(R.id.txt22);

		progressBar2 = (ProgressBar) mBaseView
				.findViewById(R.id.progressBar2);

		progressbar_text = (TextView) mBaseView
				.findViewById(R.id.progressbar_text);
	}

	/**
	 * 設定控制項內容、值及事件<br>
	 * 取得現在的語系，設定國家及省份的SPINNER內容以及選擇後的動作<br>
	 * 設定各欄位的文字長度限制、重設表單、同意條款以及重新登記的動作<br>
	 * 從資料庫取得文字顯示在App上
	 */
	private void setupView() {
		System.out.println("-----setupView----");
		setupTitleBar();

		// mLanguage must be set before getData, which fills only that language's list and builds
		// the country adapter used below.
		mLanguage = SystemMethod.getCurLanguage(mContext);

		getData();

		// The province adapter's positions line up with arrList2, so the province listener can
		// read the code at the same position.
		adapter2 = ArrayAdapter.createFromResource(mContext,
				R.array.provinces, android.R.layout.simple_spinner_item);

		adapter2.setDropDownViewResource(R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.select_dialog_item);

		txtCountry.setAdapter(adapter);
		txtCountry.setFocusable(true);
		txtCountry.setPrompt(getResources().getString(R.string.reg_select));
		// On a country choice it takes the name at that position from the current language list
		// and sets hdlang. It maps the position to a country code, clears the province values, and
		// then either opens the province spinner for China or hides it and moves focus on.
		txtCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (mLanguage == 0) {
					countryName = oclsCountriesTW.get(position).getCountryNameTW();
					hdlang = "950";
				} else if (mLanguage == 1) {
					countryName = oclsCountriesEN.get(position).getCountryNameEN();
					hdlang = "1252";
				} else {
					countryName = oclsCountriesCN.get(position).getCountryNameCN();
					hdlang = "936";
				}
				System.out.println("countryName==========" + countryName);
				// Position 0 is the placeholder and leaves countryValues as it was.
				if (position > 0) {
					countryValues = mCountryList.get(position - 1);
				}
				// The province is cleared on every country change. With a non-China country,
				// provinceName stays empty, so it passes the placeholder check in the send
				// handler.
				provinceName = "";
				proValues = "";
				// The three spellings cover the China entry in each language list.
				if (countryName.equals("中国") || countryName.equals("中國")
						|| countryName.equals("P R CHINA")) {
					txtProvince.setVisibility(View.VISIBLE);
					txtProvince.setFocusable(true);
					txtProvince.setAdapter(adapter2);
					txtProvince.requestFocus();
					// performClick opens the province drop-down at once, without waiting for a
					// tap.
					txtProvince.performClick();
					txtProvince
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									provinceName = adapter2.getItem(position)
											.toString();
									System.out.println("provinceName+position="
											+ provinceName + position);
									// Unlike the country codes, province codes use the same index
									// with no offset. Position 0 leaves proValues as the empty
									// string set above.
									if (position > 0) {
										proValues = arrList2.get(position);
									}
									txtCountryCode.requestFocus();
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});
				} else {
					txtProvince.setVisibility(View.INVISIBLE);
					// Focus moves to the country code only after a real country is chosen; the
					// placeholder text in each language is skipped.
					if (!countryName.equals("---請選擇---")
							&& !countryName.equals("---Select---")
							&& !countryName.equals("---请选择---")) {
						txtCountryCode.setFocusableInTouchMode(true);
						txtCountryCode.requestFocus();
						System.out
								.println("------------------txtCountryCode----------------------"
										+ countryName);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Each field gets a SanvioLengthFilter with its own maximum and the over-limit message: 50
		// for name and email, 4 for country code, 20 for telephone.
		InputFilter[] NameFilters = {new SanvioLengthFilter(0,50, R.string.Input_Outlimit_Msg, mContext)};
		txtName.setFilters(NameFilters);

		InputFilter[] EmailFilters = {new SanvioLengthFilter(0,50, R.string.Input_Outlimit_Msg, mContext)};
		txtEmail.setFilters(EmailFilters);

		txtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Next on the email keyboard jumps to the country spinner and opens it. Returning
				// true marks every editor action as handled.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					txtCountry.requestFocus();
					txtCountry.performClick();
				}
				return true;
			}
		});

		InputFilter[] CountryCodeFilters = {new SanvioLengthFilter(0,4, R.string.Input_Outlimit_Msg, mContext)};
		txtCountryCode.setFilters(CountryCodeFilters);

		InputFilter[] TelFilters = {new SanvioLengthFilter(0,20, R.string.Input_Outlimit_Msg, mContext)};
		txtTel.setFilters(TelFilters);

		// 同意條款
		// -----------------------------
		chkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Send can be pressed only while the agreement box is checked; ResetForm unchecks
				// it and so disables Send again.
				btnSend.setEnabled(isChecked);
			}
		});
		// Send starts disabled until the agreement is checked.
		btnSend.setEnabled(false);
		// -----------------------------
		btnReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 重設表單
				ResetForm();
			}
		});
		btnAgain.setOnClickListener(AgainOnClickListener);
		btnSend.setOnClickListener(SendOnClickListener);

		// Label text comes from the web-content table by content id in the current language.
		// Labels for required fields get a red asterisk prefix rendered through Html.fromHtml.
		WebContentDBHelper oWebContentDBHelper = new WebContentDBHelper(mContext);
		String strRed = "<FONT COLOR=#ff0000>* </FONT>";
		txt10.setText(oWebContentDBHelper.getContent(10, mLanguage));
		txt11.setText(oWebContentDBHelper.getContent(11, mLanguage));
		// 下面有*號的為必填資料
		txt12.setText(Html.fromHtml(strRed + oWebContentDBHelper.getContent(12, mLanguage)));
		txt13.setText(Html.fromHtml(strRed + oWebContentDBHelper.getContent(13, mLanguage)));
		txt16.setText(Html.fromHtml(strRed + oWebContentDBHelper.getContent(16, mLanguage)));

		txt22.setText(Html.fromHtml(strRed + oWebContentDBHelper.getContent(18, mLanguage)));
		txt17.setText(Html.fromHtml(strRed	+ oWebContentDBHelper.getContent(17, mLanguage)));
		// Combines contents 18 and 19 in the form "(first)-(second)".
		txt18.setText(String.format("(%1$s)-(%2$s)", oWebContentDBHelper.getContent(18, mLanguage),
										oWebContentDBHelper.getContent(19, mLanguage)));
		txt20.setText(oWebContentDBHelper.getContent(20, mLanguage));

		txt21.setText(oWebContentDBHelper.getContent(21, mLanguage));

		// Contents 8 and 9 are read as records; when one is missing, the view keeps its layout
		// text.
		clsWebContent oclsWebContent = oWebContentDBHelper.getWebContent(8);
		if (oclsWebContent != null)
			txtWarring.setText(oclsWebContent.getContent(mLanguage));

		oclsWebContent = oWebContentDBHelper.getWebContent(9);
		if (oclsWebContent != null) {
			String strContent = oclsWebContent.getContent(mLanguage);
			chkAgreement.setText(Html.fromHtml(strContent));
		}

		// The IsRegister preference picks which ScrollView shows. When registered, the saved image
		// is loaded from the file root; decodeFile returns null if it cannot decode the file,
		// which leaves the image view empty.
		boolean IsRegister = SystemMethod.getBooleanSharedPreferences(mContext, "IsRegister");
		if (!IsRegister) {
			RegisterView.setVisibility(View.VISIBLE);
			RegistedView.setVisibility(View.GONE);

		} else {
			RegistedView.setVisibility(View.VISIBLE);
			RegisterView.setVisibility(View.GONE);

			String rootDir = FileUtils.getFileRootDir(mContext);
			String ImgPath = rootDir	+ "Register/Register.jpg";

			Bitmap bm = BitmapFactory.decodeFile(ImgPath);
			PRegImg.setImageBitmap(bm);
		}
	}

	// 重置
	private void ResetForm() {
		// Clears the text fields and unchecks the agreement. It then sets countryName and
		// provinceName to the first entry of their lists and sets both adapters again so the
		// spinners start over. getData must have run, or the index-0 reads fail.
		txtName.setText("");
		txtCompany.setText("");
		txtEmail.setText("");
		txtCountryCode.setText("");
		txtTel.setText("");
		chkAgreement.setChecked(false);
		if (mLanguage == 0)
			countryName = oclsCountriesTW.get(0).getCountryNameTW();

		else if (mLanguage == 1)
			countryName = oclsCountriesEN.get(0).getCountryNameEN();
		else
			countryName = oclsCountriesCN.get(0).getCountryNameCN();

		provinceName = adapter2.getItem(0).toString();
		txtCountry.setAdapter(adapter);
		txtProvince.setAdapter(adapter2);

		System.out.println("Reset:" + countryName + "/" + provinceName);
	}

	// 重新登記的動作
	private View.OnClickListener AgainOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// 紀錄重新登記按鈕
			SystemMethod.trackViewLog(mContext, 301, "Event", "AgainRegister", "0", null);

			new AlertDialog.Builder(mContext)
					.setTitle(R.string.reg_reset_title)
					.setPositiveButton(R.string.reg_reset_confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Only a confirmed reset drops the registration and its badge.
									SystemMethod.setBooleanSharedPreferences(mContext, "IsRegister", false);
									// The saved image is deleted, then ResetForm clears the form.
									// setupView runs again, reads IsRegister as false, shows the
									// form, and rebuilds the lists, adapters and listeners.
									String rootDir = FileUtils.getFileRootDir(mContext);
									String ImgPath = rootDir + "Register/Register.jpg";
									FileUtils.deleteFile(ImgPath);
									ResetForm();
									setupView();
								}
					}).setNegativeButton(R.string.reg_reset_cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Cancel only closes the dialog; the registration and
											// the image stay.
											dialog.dismiss();
										}
					}).create()
					.show();
		}
	};

	// 送出登記資料
	private View.OnClickListener SendOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// 紀錄寄出按鈕
			SystemMethod.trackViewLog(mContext, 302, "Event", "Register", "0", null);
			// -----------------------------

			// Check Network
			int state = NetworkUtils.getNetWorkState(mContext);
			// A network state of 3 gets the no-network message.
			if (state == 3) {
				DialogUtils.showAlertDialog(mContext, R.string.NoNetwok_Msg, null);
				return;
			}
			// -----------------------------
			// Check Name
			String strName = txtName.getText().toString();
			if (!(strName == null || strName.trim().equals(""))) {
				// Allows only Latin letters, dots, whitespace and characters in the 一 to 龥 range.
				// For example, "Ann Lee" passes and "Ann2" fails.
				Pattern regex = Pattern.compile("[a-zA-Z.一-龥\\s]+");
				Matcher matcher = regex.matcher(strName);
				if (!matcher.matches()) {
					DialogUtils.showAlertDialog(mContext, R.string.register_msg002, null);
					txtName.requestFocus();
					return;
				}
			} else {
				DialogUtils.showAlertDialog(mContext, R.string.register_msg001, null);
				txtName.requestFocus();
				return;
			}
			// -----------------------------
			// Check Company
			String strCompany = txtCompany.getText().toString();
			if (strCompany == null || strCompany.trim().equals("")) {
				DialogUtils.showAlertDialog(mContext, R.string.register_msg013, null);
				txtCompany.requestFocus();
				return;
			}
			// -----------------------------
			// Check Email
			String strEmail = txtEmail.getText().toString();
			if (!(strEmail == null || strEmail.trim().equals(""))) {
				Pattern regex = Pattern.compile("^\\w+(\\.\\w+)*@\\w+(\\.\\w+)+$");
				Matcher matcher = regex.matcher(strEmail);
				if (!matcher.matches()) {
					DialogUtils.showAlertDialog(mContext, R.string.register_msg004, null);
					txtEmail.requestFocus();
					return;
				}
			} else {
				DialogUtils.showAlertDialog(mContext, R.string.register_msg003, null);
				txtEmail.requestFocus();
				return;
			}

			// -----------------------------
			// Check CountryCode
			String strCountryCode = txtCountryCode.getText().toString();
			if (!(strCountryCode == null || strCountryCode.trim().equals(""))) {

				// Only 1 to 4 digits, so "44" passes and "+44" fails on the plus sign.
				Pattern regex = Pattern.compile("^\\d{1,4}$");
				Matcher matcher = regex.matcher(strCountryCode);
				if (!matcher.matches()) {
					DialogUtils.showAlertDialog(mContext,
							R.string.register_msg006, null);
					txtCountryCode.requestFocus();
					return;
				}
			} else {
				DialogUtils.showAlertDialog(mContext, R.string.register_msg005, null);
				txtCountryCode.requestFocus();
				return;
			}
			// -----------------------------
			// Check Tel
			String strTel = txtTel.getText().toString();
			if (!(strTel == null || strTel.trim().equals(""))) {
				// Only 1 to 15 digits, though the input filter allows 20 characters, so a 16-digit
				// number is typed in but rejected here.
				Pattern regex = Pattern.compile("^\\d{1,15}$");
				Matcher matcher = regex.matcher(strTel);
				if (!matcher.matches()) {
					DialogUtils.showAlertDialog(mContext,
							R.string.register_msg008, null);
					txtTel.requestFocus();
					return;
				}
			} else {
				DialogUtils.showAlertDialog(mContext, R.string.register_msg007, null);
				txtTel.requestFocus();
				return;
			}
			// countryName still holds the placeholder when no country was chosen.
			if (countryName.equals("---請選擇---")|| countryName.equals("---Select---")|| countryName.equals("---请选择---")) {
				DialogUtils.showAlertDialog(mContext,
						R.string.register_msg0014, null);
				return;
			}
			// provinceName holds the province placeholder only when China was chosen and position
			// 0 was picked.
			if (provinceName.equals("---請選擇---")
					|| provinceName.equals("---Select---")
					|| provinceName.equals("---请选择---")) {
				DialogUtils.showAlertDialog(mContext,
						R.string.register_msg0015, null);
				return;
			}
			// -----------------------------
			new AnsyRegister().execute(strName, strCompany, strEmail, strCountryCode, strTel,countryValues,proValues,hdlang,hdshowid,device);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the bitmap from the image view when the fragment is destroyed.
		PRegImg.setImageBitmap(null);
	}

	@Override
	public void onBackPress() {
	}

	/**
	 * Reads R.array.CountryNames, clears all three lists, and for each name adds a new clsCountry
	 * with only the current language's name set. The adapter ends up wrapping that filled list.
	 * The clear matters because setupView runs again after a confirmed reset, and without it the
	 * entries would be added twice.
	 */
	public void getData() {

		// 取得國家名稱。
		String[] arrCountryName = mContext.getResources().getStringArray(
				R.array.CountryNames);
		List<String> mCountryNameList = Arrays.asList(arrCountryName);
		oclsCountriesTW.clear();
		oclsCountriesEN.clear();
		oclsCountriesCN.clear();
		for (int i = 0; i < mCountryNameList.size(); ++i) {
			oclsCountry = new clsCountry();
			if (mLanguage == 0) {
				countryTW = mCountryNameList.get(i);
				oclsCountry.setCountryNameTW(countryTW);
				oclsCountriesTW.add(oclsCountry);
				adapter = new CountryAdapter(mContext, oclsCountriesTW, mLanguage);
			} else if (mLanguage == 1) {
				countryEN = mCountryNameList.get(i);
				oclsCountry.setCountryNameEN(countryEN);
				oclsCountriesEN.add(oclsCountry);
				adapter = new CountryAdapter(mContext, oclsCountriesEN, mLanguage);
			} else {
				countryCN = mCountryNameList.get(i);
				oclsCountry.setCountryNameCN(countryCN);
				oclsCountriesCN.add(oclsCountry);
				adapter = new CountryAdapter(mContext, oclsCountriesCN, mLanguage);
			}
		}

		String[] CountryValue = mContext.getResources().getStringArray(R.array.CountryValues);
		// Country and province code arrays are kept for the offset and same-index lookups in the
		// spinner listeners.
		mCountryList = Arrays.asList(CountryValue);
		for (int i = 0; i < mCountryList.size(); ++i) {
			arrValues = mCountryList.get(i);
		}

		String[] ProValue = mContext.getResources().getStringArray(
				R.array.ProvinceValues);
		arrList2 = Arrays.asList(ProValue);
	}

	@Override
	public int getLlevel() {
		return 1;
	}

	// 登記資料上傳
	private class AnsyRegister extends AsyncTask<String, String, Boolean> {
		/**
		 * Set in doInBackground only when the image element is found; onPostExecute reads it only
		 * on a true result, which needs that path.
		 */
		private String ImgPath; // 登記圖片

		private Dialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			// show progress

			progressBar2.setVisibility(View.VISIBLE);
			progressbar_text.setText(R.string.Registering_MSg);
			progressbar_text.setVisibility(View.VISIBLE);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// 網路取得資料
			String strURL = "";
			String strResponse = "";
			Boolean blnResult = false;
			// Two fixed fields, WhiddenFlag "1" and IsOptOut "on", are added to the ten values
			// passed in by index.
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("WhiddenFlag", "1"));
			pairs.add(new BasicNameValuePair("mFName", params[0]));
			pairs.add(new BasicNameValuePair("c_mCname", params[1]));
			pairs.add(new BasicNameValuePair("mEmail", params[2]));
			pairs.add(new BasicNameValuePair("mCellCC", params[3]));
			pairs.add(new BasicNameValuePair("mCell", params[4]));
			pairs.add(new BasicNameValuePair("mCountry", params[5]));
			pairs.add(new BasicNameValuePair("mProvince", params[6]));
			pairs.add(new BasicNameValuePair("hdlang", params[7]));
			pairs.add(new BasicNameValuePair("hdshowid", params[8]));
			pairs.add(new BasicNameValuePair("device", params[9]));
			pairs.add(new BasicNameValuePair("IsOptOut", "on"));
			switch (mLanguage) {
				case 1:
					strURL = "http://eform.example/vreg/PreregMobile/IndexSumbit";
					break;
				case 2:
					strURL = "http://eform.example/vreg/PreregMobile/IndexSumbit";
					break;
				default:
					strURL = "http://eform.example/vreg/PreregMobile/IndexSumbit";
					break;
			}

			try {
				// On IOException the trace is printed and strResponse stays empty, which leads to
				// a false result.
				strResponse = NetworkHelper.postRequestToURL(strURL, pairs);
			} catch (IOException e) {
				e.printStackTrace();
			}



			Log.v(TAG, strResponse);
			// An empty response skips parsing and returns false.
			if (!strResponse.equals("")) {
				Document oDocument = Jsoup.parse(strResponse);
				// Only a page with an element whose id is PRegImg counts as a registration; any
				// other page returns false.
				Element oElement = oDocument.getElementById("PRegImg");
				if (oElement != null) {
					// 取得圖片的網址和Register ID
					String ImgURL = oElement.attr("src");
					String src = oElement.attr("src");
					// The ID is the last path segment of the image src, up to its first
					// underscore: ".../img/123_ab.jpg" gives "123_ab.jpg" and then "123". It is
					// saved in shared preferences.
					String PreregID = src.split("/")[src.split("/").length - 1].split("_")[0];
					SystemMethod.setSharedPreferences(mContext, "PreregID", PreregID);
					String rootDir = FileUtils.getFileRootDir(mContext);
					ImgPath = rootDir + "Register/Register.jpg";
					// The result is whether the image downloaded to the fixed Register.jpg path.
					blnResult = DownLoadUtils.downImgByFullPath(ImgURL, ImgPath);
				}
			}

			return blnResult;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The statistics event is logged as "pass" whatever the result was.
			StatService.onEvent(mContext, "SubmitRegister", "pass", 1);
			progressBar2.setVisibility(View.GONE);
			progressbar_text.setVisibility(View.GONE);

			// 成功有圖片檔
			if (result) {
				// On success it swaps to the registered view and shows the downloaded image. It
				// also sets IsRegister, so a later setupView opens in the registered state.
				RegistedView.setVisibility(View.VISIBLE);
				RegisterView.setVisibility(View.GONE);

				Bitmap bm = BitmapFactory.decodeFile(ImgPath);
				PRegImg.setImageBitmap(bm);
				SystemMethod.setBooleanSharedPreferences(mContext, "IsRegister", true);
			} else {
				// On failure the form stays filled so the user can send it again.
				DialogUtils.showAlertDialog(mContext, R.string.Register_Fail_Msg, null);
			}
		}
	}

}
