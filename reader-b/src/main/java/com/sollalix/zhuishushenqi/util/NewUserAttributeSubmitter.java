/*
 * Sends a new user's gender and liked categories to the server as two separate requests, and on
 * success sets the matching posted flag on the attribute and saves it. submitGender runs
 * GenderUploadTask with the token and the attribute's sex. submitLikeCate posts a
 * UserLikeCateParam through LikeCateApi, with LikeCateCallback handling the answer. Both success
 * handlers update the attribute held here, push it to the SDK instance and persist it under
 * "new_user_attribute".
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.net.report.LikeCateApi;
import com.sollalix.zhuishushenqi.model.ChangeGenderRoot;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.UserLikeCateParam;

import java.io.IOException;

public final class NewUserAttributeSubmitter {
	/**
	 * Package-private so that LikeCateCallback can update it. It must be non-null before
	 * submitGender or submitLikeCate is called, because both read it directly.
	 */
	NewUserAttribute attribute;
	private String token;

	private NewUserAttributeSubmitter(NewUserAttribute paramNewUserAttribute, String paramString) {
		this.attribute = paramNewUserAttribute;
		this.token = paramString;
	}
	public static NewUserAttributeSubmitter of(NewUserAttribute paramNewUserAttribute, String paramString) {
		return new NewUserAttributeSubmitter(paramNewUserAttribute, paramString);
	}
	
	final class GenderUploadTask extends ApiTask {
		
		private NewUserAttributeSubmitter owner;
		
		private GenderUploadTask(){
			owner = NewUserAttributeSubmitter.this;
		}
		@Override
		protected final Object doInBackground(Object[] paramArrayOfParams) {
			// The array is the {token, sex} pair that submitGender builds, in that order.
			return requestGender((String[])paramArrayOfParams);
		}
		
		@Override
		protected final void onPostExecute(Object paramObject) {
			ChangeGenderRoot localChangeGenderRoot = (ChangeGenderRoot)paramObject;
			super.onPostExecute(localChangeGenderRoot);
			// Any non-null answer counts as success here. A failed request returns null and leaves
			// the flag unset.
			if ((localChangeGenderRoot != null) && (owner.attribute != null)) {
				owner.attribute.setPostGender(true);
				ZSReaderSDK.instance().setmNewUserAttribute(owner.attribute);
				ZSReaderSDK.instance().saveObject(owner.attribute, "new_user_attribute");
			}
		}
		
		private ChangeGenderRoot requestGender(String... paramVarArgs) {
			ChangeGenderRoot localChangeGenderRoot=null;
			try {
				ApiClient.getInstance();
				localChangeGenderRoot = ApiClient.getApiService().changeGender(paramVarArgs[0], paramVarArgs[1]);
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
			return localChangeGenderRoot;
		}
	}

	public final void submitGender() {
		new GenderUploadTask().startTask(new String[] { token, attribute.getSex() });
	}

	public final void submitLikeCate() {
		UserLikeCateParam localUserLikeCateParam = new UserLikeCateParam();
		localUserLikeCateParam.setToken(token);
		localUserLikeCateParam.setLikeCate(attribute.getLikeCate());
		LikeCateApi.postLikeCate(new LikeCateCallback(this), localUserLikeCateParam);
	}
}
