/*
 * Wraps the outcome of one OkHttp call as either a success carrying body text, status and headers,
 * or a failure carrying an error code and an exception. Instances come only from the static
 * factories, since both constructors are private.
 */
package com.calnovex.online.okhttp;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpResponse {
	private String result;
	private int errorCode;
	private Headers headers;
	private boolean isSuccess;
	private Exception exception;
	private int httpCode;
	
	private HttpResponse(){};
	
	private HttpResponse(int errorCode,Exception e){
		isSuccess = false;
		this.errorCode = errorCode;
		this.exception = e;
	}
	
	
	public static HttpResponse response(Response response){
		if(response==null)
			return nullResponse();
		try{
		// The body is read fully here, once, even for failed responses; any exception while
		// reading ends in the UNKNOW failure below.
		String result = response.body().string();
		if(response.isSuccessful()){
			if(result==null)
				return nullResponse();
			HttpResponse httpResponse=new HttpResponse();
			httpResponse.result = result;
			httpResponse.httpCode = response.code();
			httpResponse.isSuccess = true;
			httpResponse.headers = response.headers();
			return httpResponse;
		}
		if(response.code()==504)
			return timeOut(null);
		// Other non-2xx codes become the error code itself, e.g. 404 gives errorCode 404 with the
		// reason phrase as message; httpCode stays 0 on failures.
		return new HttpResponse(response.code(),new RuntimeException(response.message()));
		}catch(Exception e){
			Utils.eLog(e);
			return unkown(e);
		}
	};
	public static HttpResponse nullResponse(){
		return new HttpResponse(HttpConfig.ErrorCode.RESPONSE_IS_NULL,new RuntimeException("response is null!"));
	}
	
	public static HttpResponse timeOut(Exception e){
		return new HttpResponse(HttpConfig.ErrorCode.TIME_OUT,e==null?new RuntimeException("response time out!"):e);
	}
	
	public static HttpResponse unkown(Exception e){
		return new HttpResponse(HttpConfig.ErrorCode.UNKNOW,e==null?new RuntimeException("response error!"):e);
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}

	public String getResult() {
		return result;
	}

	public Exception getException() {
		return exception;
	}

	public int getErrorCode() {
		return errorCode;
	}
	
	public Headers getHeaders() {
		return headers;
	}
	
	public int getHttpCode() {
		return httpCode;
	}
	
}
