package com.sollalix.zhuishushenqi.adcenter;

public interface AdCallback<T> {
	/**
	 * 返回广告数据
	 *
	 * @param ad         广告
	 * @param adPosition 广告位id
	 */
	void onResult(T ad, String adPosition);
}
