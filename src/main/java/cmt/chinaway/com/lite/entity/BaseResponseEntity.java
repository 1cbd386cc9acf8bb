/*
 * Response wrapper carrying one typed payload, read from and written to the JSON "data" key.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 封装错误码、错误信息和对象
 *
 * @param <T>
 */
public class BaseResponseEntity<T> extends BaseResponse {

	@JsonProperty("data")
	private T mData;

	public T getData() {
		return mData;
	}

	public void setData(T mData) {
		this.mData = mData;
	}

}
