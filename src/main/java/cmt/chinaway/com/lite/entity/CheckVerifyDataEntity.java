/*
 * Holds three strings returned by the server, a message, a mobile number and a ticket. Jackson
 * binds each of them from its key into a private field.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 校验流水号返回实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CheckVerifyDataEntity {

	/**
	 * Getters and setters are hidden from Jackson, so only these three keys bind. Any other keys
	 * are ignored.
	 */
	@JsonProperty("message")
	private String mMessage;

	@JsonProperty("mobile")
	private String mMobile;

	@JsonProperty("ticket")
	private String mTicket;

	public String getMessage() {
		return mMessage;
	}

	public String getMobile() {
		return mMobile;
	}

	public String getTicket() {
		return mTicket;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public void setMobile(String mobile) {
		this.mMobile = mobile;
	}

	/**
	 * Each setter stores the value as given, with no checks. A null ticket is left out when the
	 * object is written to JSON.
	 */
	public void setTicket(String ticket) {
		this.mTicket = ticket;
	}
}
