/*
 * Lets the signed-in user edit their nickname, sex, birthday and city, and replace their avatar.
 * initView must run before initData and initListener, because both use the view fields it sets.
 * Saving reads the displayed texts and sends them through ReaderApi.updateUserInfo. Only on a
 * "success!" reply does it copy them into the session user, persist it and finish. The avatar is
 * chosen through PictureHelper, cropped by openCropper and handled in onActivityResult. There it
 * is saved, uploaded and registered with ReaderApi.updateUserPhoto. The sex popup and the date and
 * city pickers each dismiss the others and hide the keyboard before they show.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverix.read.R;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.ImageUploader;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.view.CustomPopupWindow;
import com.ixverix.read.view.datepicker.OnPickerSelectListener;
import com.ixverix.read.view.datepicker.UICityPicker;
import com.ixverix.read.view.datepicker.UIDatePicker;

import java.io.File;

public class UserEditActivity extends BaseNoSwipActivity {

	/**
	 * Session user from LoginSession; it is changed in place and saved back only after a
	 * successful server update.
	 */
	private MissUser user;
	private RelativeLayout progressLayout;
	private ImageView avatarView;
	private TextView saveButton;
	private EditText nicknameEdit;
	private TextView sexText;
	private TextView birthText;
	private TextView cityText;
	/**
	 * Replaced by a freshly built popup on every tap of the sex row; only the latest one can be
	 * dismissed.
	 */
	private CustomPopupWindow sexPopup;
	/**
	 * Created on first use in showDatePicker and reused afterwards.
	 */
	private UIDatePicker datePicker;
	/**
	 * Created on first use in showCityPicker and reused afterwards.
	 */
	private UICityPicker cityPicker;
	private LinearLayout sexLayout;
	private LinearLayout cityLayout;
	private LinearLayout dataLayout;

	/**
	 * True only if at least one value is given and none is null, empty or the "未填写" placeholder.
	 * For example, allFilled("Ann", "未填写") and allFilled() are both false.
	 */
	private boolean allFilled(String... inputs) {
		if (inputs == null || inputs.length <= 0) {
			return false;
		}
		for (String input : inputs) {
			if (TextUtils.isEmpty(input) || input.equals("未填写")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The view ids are crossed: sex_man sets "女" and sex_wo sets "男", and user_sex_pop labels
	 * each option with the sex it sets.
	 */
	private void bindSexOptions(View sexView) {
		TextView nan = (TextView) sexView.findViewById(R.id.sex_wo);
		TextView nv = (TextView) sexView.findViewById(R.id.sex_man);
		// Cancel closes the popup without touching sexText, so the previous choice stays.
		TextView cancleBtn = (TextView) sexView.findViewById(R.id.sex_next);
		nv.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				sexText.setText("女");
				sexPopup.dismiss();
			}
		});
		nan.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				sexText.setText("男");
				sexPopup.dismiss();
			}
		});
		cancleBtn.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				sexPopup.dismiss();
			}
		});
	}

	/**
	 * Hides the keyboard and closes the other two overlays first, so only the date picker is
	 * visible.
	 */
	private void showDatePicker() {
		// peekDecorView is null before the window has a decor, and then keyboard hiding is
		// skipped.
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(UserEditActivity.this.context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		if (sexPopup != null) {
			sexPopup.dismiss();
		}
		if (cityPicker != null) {
			cityPicker.dismiss();
		}
		if (datePicker == null) {
			datePicker = new UIDatePicker(this);
			datePicker.setOnPickerSelectListener(new OnPickerSelectListener() {
				@Override
				public void onPickerSelect(View view, int position) {
					// Parts are joined as returned with no zero padding, e.g. 1990, 5, 7 becomes
					// "1990-5-7", and that text is what save sends.
					String result = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
					birthText.setText(result);
				}
			});
		}
		datePicker.show();
	}

	/**
	 * Same sequence as showDatePicker, with the date picker dismissed instead of the city picker.
	 */
	private void showCityPicker() {
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(UserEditActivity.this.context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		if (sexPopup != null) {
			sexPopup.dismiss();
		}
		if (datePicker != null) {
			datePicker.dismiss();
		}
		if (cityPicker == null) {
			cityPicker = new UICityPicker(this);
			cityPicker.setOnPickerSelectListener(new OnPickerSelectListener() {
				@Override
				public void onPickerSelect(View view, int position) {
					// Joined as province, a dash, then city; save sends this text unchanged.
					String result = cityPicker.getProvince() + "-" + cityPicker.getCity();
					cityText.setText(result);
				}
			});
		}
		cityPicker.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_edit;
	}

	@Override
	protected void initView() {
		avatarView = (ImageView) findViewById(R.id.img_photo);
		saveButton = (TextView) findViewById(R.id.imgSave);
		nicknameEdit = (EditText) findViewById(R.id.nickename);
		sexText = (TextView) findViewById(R.id.sex);
		birthText = (TextView) findViewById(R.id.birth);
		cityText = (TextView) findViewById(R.id.city);
		sexLayout = (LinearLayout) findViewById(R.id.sex_lay);
		cityLayout = (LinearLayout) findViewById(R.id.city_lay);
		dataLayout = (LinearLayout) findViewById(R.id.data_lay);
		progressLayout = (RelativeLayout) findViewById(R.id.layoutProgress);
	}

	@Override
	protected void initData() {
		// user is dereferenced below without a null check, so a user must already be stored in the
		// session.
		user = LoginSession.getCurrentUser();
		// getAvatarUrl falls back to a drawable URI when there is no photo.
		ImageLoader.getInstance().displayImage(LoginSession.getAvatarUrl(), avatarView);
		// All four fields are filled only when every stored value is present; otherwise all keep
		// their layout defaults, even a known nickname.
		if (allFilled(user.nickName, user.sex, user.birthday, user.city)) {
			nicknameEdit.setText(user.nickName);
			// A stored "0" shows 男 and any other value shows 女, the inverse of the encoding used
			// when saving.
			sexText.setText((user.sex.equals("0")) ? "男" : "女");
			birthText.setText(user.birthday);
			cityText.setText(user.city);
		}
	}

	@Override
	protected void initListener() {

		findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sexLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				if (cityPicker != null) {
					cityPicker.dismiss();
				}
				if (datePicker != null) {
					datePicker.dismiss();
				}
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(UserEditActivity.this.context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				LayoutInflater mLayoutInflater = LayoutInflater.from(UserEditActivity.this.context);
				View sexView = mLayoutInflater.inflate(R.layout.user_sex_pop, null);
				bindSexOptions(sexView);
				// Full-screen popup centred over the sex row; the option handlers bound above
				// dismiss it through this field.
				sexPopup = new CustomPopupWindow.Builder(UserEditActivity.this.context).setContentView(sexView).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).create().showAtLocation(sexLayout, Gravity.CENTER, 0, 0);
			}
		});

		cityLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				showCityPicker();
			}
		});

		dataLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				showDatePicker();
			}
		});

		avatarView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				PictureHelper.showPickDialog(UserEditActivity.this);
			}
		});

		saveButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				final String nicknameValue = nicknameEdit.getText().toString();
				final String birthday = birthText.getText().toString();
				final String cityValue = cityText.getText().toString();
				final String sexValue = sexText.getText().toString();
				// A field still showing "未填写" counts as empty, so the toast below appears instead
				// of a request.
				if (allFilled(nicknameValue, birthday, cityValue, sexValue)) {
					// 男 is sent as 0 and anything else as 1.
					final int sex = sexValue.equals("男") ? 0 : 1;
					ReaderApi.updateUserInfo(
						"",
						user.userName,
						nicknameValue,
						sex,
						birthday,
						cityValue,
						new ObjectCallback() {
							@Override
							public void onResult(Object obj) {
								// Any reply other than exactly "success!" changes nothing: no
								// toast, and the activity stays open.
								if (obj.toString().equals("success!")) {
									user.nickName = nicknameValue;
									user.city = cityValue;
									user.birthday = birthday;
									// Stored back as the string "0" or "1" so initData can decode
									// it.
									user.sex = "" + sex;
									LoginSession.saveUser(user);
									// RESULT_OK tells the caller that the profile changed.
									setResult(Activity.RESULT_OK);
									finish();
								}
							}
						}
					);
				}
				else {
					ToastUtil.showToast("请完善所有个人资料！");
				}
			}
		});

		nicknameEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves the cursor to the end of the nickname on each tap.
				nicknameEdit.setSelection(nicknameEdit.getText().length());
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0 and 3 carry a picked image URI in data, 1 means a camera photo at
		// PictureHelper.cameraUri, and 2 is the crop result. A resultCode of 0 equals
		// RESULT_CANCELED.
		switch (requestCode) {
			case 0:
			case 3:
				// picked image: crop the returned uri
				if (resultCode == 0)
					return;
				// If data.getData() is null, openCropper shows a toast and returns.
				openCropper(this, data.getData());
				break;
			case 1:
				// camera capture: crop the saved photo
				if (resultCode == 0)
					return;
				openCropper(this, PictureHelper.cameraUri);
				break;
			case 2:
				// result of the crop started in openCropper
				if (resultCode == Activity.RESULT_OK) {
					Bitmap bmap = null;
					try {
						// The cropper wrote its output to cropUri because return-data is false, so
						// the image is read back from that file.
						bmap = MediaStore.Images.Media.getBitmap(getContentResolver(), PictureHelper.cropUri);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast("错误：" + e.getMessage());
						return;
					}
					// A null path means saving failed, and that case is handled by the toast
					// below.
					final String currentImagePath = PictureHelper.saveBitmap(bmap);
					if (currentImagePath != null) {
						// The local file is shown straight away, before the upload and the server
						// update.
						avatarView.setImageBitmap(BitmapFactory.decodeFile(currentImagePath));
						// The upload result is appended to the base URL; e.g. "a.jpg" gives
						// baseUrl + "media/a.jpg".
						final String photoUrl = NovelApi.baseUrl() + "media/" + ImageUploader.uploadPhoto(user.userName, currentImagePath);
						ReaderApi.updateUserPhoto(
							user.userName,
							photoUrl,
							new ObjectCallback() {
								@Override
								public void onResult(Object obj) {
									if (obj.toString().equals("success!")) {
										user.photo = photoUrl;
										LoginSession.saveUser(user);
										// Hides the progress overlay only on success.
										setViewsGone(new View[]{progressLayout});
									}
								}
							}
						);
					}
					else {
						ToastUtil.showToast("图片保存失败");
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Starts the system crop action with request code 2, which onActivityResult handles; a null
	 * uri ends with a toast.
	 */
	public static void openCropper(Activity context, Uri uri) {

		if (uri == null) {
			ToastUtil.showToast("错误的图片地址");
			return;
		}
		// The crop output file goes into picDir, so the directory must exist first.
		File dirFile = new File(PictureHelper.picDir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		// On API 19–23 the uri is turned into a file URI from its resolved path; below 19 and from
		// 24 on it is passed as given.
		if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//>=4.4版本
			String path = PictureHelper.getPathFromUri(context, uri);
			uri = Uri.fromFile(new File(path));
		}

		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("aspectX", 1);
		// A 1:1 aspect ratio with a 200×200 pixel output.
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		// With return-data false, the image comes back through the EXTRA_OUTPUT file, not in the
		// intent extras.
		intent.putExtra("return-data", false);

		// Lets the crop activity read the source uri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		// Shared static field set before launch so request code 2 reads the same file; each crop
		// overwrites outTemp.jpg.
		PictureHelper.cropUri = Uri.fromFile(new File(PictureHelper.picDir + "outTemp.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureHelper.cropUri);
		context.startActivityForResult(intent, 2);
	}
}
