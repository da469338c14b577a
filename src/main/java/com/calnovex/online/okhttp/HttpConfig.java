/*
 * Holds one process-wide set of HTTP settings, reached through get(), and lazily builds the shared
 * OkHttpClient from them. Setters return this for chaining and must run before the first
 * clientBuilder() or client() call, because the timeout, certificates and hostname verifier are
 * read only when the builder is first created. HttpRequestParams merges the common params and
 * headers kept here into request params, headers and bodies.
 */
package com.calnovex.online.okhttp;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import com.calnovex.commonbase.http.ServerSetting;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

import okio.Buffer;

public class HttpConfig {
	private static HttpConfig sConfig = new HttpConfig();
	private OkHttpClient.Builder mOkHttpClientBuilder;
	private OkHttpClient mOkHttpClient;
	/**
	 * Milliseconds for connect, write and read: 10000
	 * gives a 10 s connect and 10 s read/write.
	 */
	private long mTimeout = Constant.TIME_OUT;
	/**http相关要求的公参*/
	private List<Part> mCommonParams;
	/**
	 * Keyed by header name, so adding a name again replaces its value rather than adding a second
	 * line.
	 */
	private ArrayMap<String,String> mHaders;
	/**是否Debug模式*/
	private boolean isDebug = true;
	private List<InputStream> mCertificateList;
	private HostnameVerifier mHostnameVerifier;
	
	
	private HttpConfig(){};
	
	public static HttpConfig get(){
		return sConfig;
	};
	
	/**
	 * 设置公参集合
	 * @param mCommonParams
	 */
	public HttpConfig setCommonParams(List<Part> mCommonParams) {
		this.mCommonParams = mCommonParams;
		return this;
	}
	
	/**
	 * 新增一个公参
	 * 
	 * @param part
	 */
	public HttpConfig addCommonParam(Part part) {
		if (part != null) {
			if (this.mCommonParams == null)
				this.mCommonParams = new ArrayList<>();
			this.mCommonParams.add(part);
		}
		return this;
	}

	/**
	 * 设置公共headers
	 * @param headers
	 */
	public HttpConfig setCommonHeaders(Headers headers){
		if(this.mHaders==null){
			this.mHaders = new ArrayMap<>();
		}else{
			this.mHaders.clear();
		}
		if(headers!=null){
			for(String key: headers.names()){
				// Headers.get returns only the last value of a name, so a header with several
				// values keeps just the last one here.
				this.mHaders.put(key, headers.get(key));
			}
		}
		return this;
	}
	
	/**
	 * 新增一个公共header
	 * @param key
	 * @param value
	 */
	public HttpConfig addCommonHeader(String key,String value){
		if(this.mHaders==null){
			this.mHaders = new ArrayMap<>();
		}
		// Empty or null keys are ignored, and a null value is stored as an empty string.
		if(!TextUtils.isEmpty(key)){
		this.mHaders.put(key,value==null?"":value);
		}
		return this;
	}
	
	/**
	 * 增加空headers
	 * @param key
	 */
	public HttpConfig addCommonHeader(String key){
		return addCommonHeader(key,"");
	}
	
	/**
	 * 设置全局的超时时间
	 * @param timeout
	 */
	public HttpConfig setCommonTimeOut(long timeout){
		this.mTimeout  = timeout;
		return this;
	}
	
	/**
	 * 设置是否Debug模式
	 * @param isDebug
	 */
	public HttpConfig setDebug(boolean isDebug){
		this.isDebug  = isDebug;
		return this;
	}

	/**
	 * 设置https 证书（Stream）
	 * @param output
	 */
	public HttpConfig setCertificates(InputStream...output){
		if(this.mCertificateList==null){
			this.mCertificateList = new ArrayList<InputStream>();
		}
		for(InputStream in:output){
			if(in!=null){
				this.mCertificateList.add(in);
			}
		}
		return this;
	}
	
	/**
	 * 设置https 证书（String）
	 * @param certificates
	 */
	public HttpConfig setCertificates(String... certificates) {
		if (this.mCertificateList == null) {
			this.mCertificateList = new ArrayList<InputStream>();
		}
		// Each non-empty string is wrapped as a UTF-8 stream over an okio Buffer, so it joins the
		// same list as streams passed in directly.
		int length = certificates.length;
		for (int i = 0; i < length; i++) {
			String certificate  = certificates[i];
			if(!TextUtils.isEmpty(certificate)){
				Buffer buffer  =  new Buffer();
				InputStream in = buffer.writeUtf8(certificate).inputStream();
				mCertificateList.add(in);
			}
		}
		return this;
	}
	
	/**
	 * 设置hostnameVerifier
	 * @param hostnameVerifier
	 */
	public HttpConfig setHostnameVerifier(HostnameVerifier hostnameVerifier){
		this.mHostnameVerifier = hostnameVerifier;
		return this;
	}
	
	/**
	 * 获取OkHttpClient.Builder，单例
	 */
	public synchronized OkHttpClient.Builder clientBuilder(){
		// Built only once; later calls return the same builder, so setter changes made after this
		// point do not reach it.
		if(mOkHttpClientBuilder==null){
			mOkHttpClientBuilder = new OkHttpClient.Builder();
			mOkHttpClientBuilder.connectTimeout(mTimeout, TimeUnit.MILLISECONDS);
			mOkHttpClientBuilder.writeTimeout(mTimeout, TimeUnit.MILLISECONDS);
			mOkHttpClientBuilder.readTimeout(mTimeout, TimeUnit.MILLISECONDS);
			// 未设置证书时使用系统默认的证书校验
			if(mCertificateList!=null&&!mCertificateList.isEmpty()){
				new HttpsCerManager(mOkHttpClientBuilder).setCertificates(mCertificateList);;
			}
			if(mHostnameVerifier!=null)
				mOkHttpClientBuilder.hostnameVerifier(mHostnameVerifier);
			// 设置了 api.server 时改发到该服务器
			mOkHttpClientBuilder.addInterceptor(new ServerSetting());
		}
		return mOkHttpClientBuilder;
	}
	
	public List<Part> getCommonParams(){
		return this.mCommonParams;
	};
	
	public Headers getCommonHeaders(){
		Headers.Builder builder = null; 
		// Returns null, not an empty Headers, when no common header was set; HttpRequestParams
		// checks for null before addAll.
		if(this.mHaders!=null&&!this.mHaders.isEmpty()){
			builder = new Headers.Builder();
			for(Map.Entry<String, String> entry:this.mHaders.entrySet()){
				builder.add(entry.getKey(), entry.getValue());
			}
		}
		if(builder==null)
			return null;
		return builder.build();
	};
	
	public boolean isDebug(){
		return isDebug;
	};
	
	public OkHttpClient client(){
		// Cached after the first build, so changing the builder from clientBuilder() later does
		// not alter this client.
		if(mOkHttpClient==null){
			mOkHttpClient = clientBuilder().build();
		}
		return mOkHttpClient;
	}
	
	
	public interface Constant {
		String TAG = "HttpConfig";
		long TIME_OUT  = 10000;
	};
	
	/**
	 * Values are large negatives so they never clash with the HTTP status codes that HttpResponse
	 * also reports as error codes, e.g. 404.
	 */
	public interface ErrorCode{
		int TIME_OUT  = -99999;
		int RESPONSE_IS_NULL  = -99998;
		int UNKNOW  = -99997;
	};
}
