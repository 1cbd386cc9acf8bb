/*
 * Response wrapper whose JSON "data" array maps onto a typed list.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BaseListResponseEntity<T> extends BaseResponse{
	@JsonProperty("data")
	public List<T> dataList;
}
