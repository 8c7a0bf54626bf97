/*
 * Handles the answer to the liked-categories post that NewUserAttributeSubmitter.submitLikeCate
 * sends. On success it marks the owner's attribute as posted, sets it on the SDK instance and
 * saves it under "new_user_attribute". A failure changes nothing, so the posted flag stays unset.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;

final class LikeCateCallback implements ApiCallback{
	
	private NewUserAttributeSubmitter owner;
	
	LikeCateCallback(NewUserAttributeSubmitter paramNewUserAttributeSubmitter){
		owner = paramNewUserAttributeSubmitter;
	}
	

	@Override
	public final void OnSuccess(Object paramObject) {
		if (owner.attribute != null) {
			owner.attribute.setPostLikeCate(true);
			ZSReaderSDK.instance().setmNewUserAttribute(owner.attribute);
			ZSReaderSDK.instance().saveObject(owner.attribute, "new_user_attribute");
		}
	}

	@Override
	public void onFailure(Object paramObject) {
	}
}
