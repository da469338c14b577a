package com.calnovex.online.okhttp;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestParams {
	private boolean applicationJson;
	private boolean urlEncoder;
	private String jsonParams;
	private ArrayMap<String, Part> mParams;
	private ArrayMap<String, String> mHeaders;
	private ArrayMap<String, Part> mFiles;
	private int mFileSeq;
	private RequestBody requestBody;


	/**
	 * Request params come first, then common params; the same key may appear twice.
	 */
	public List<Part> getParams() {
		List<Part> list = new ArrayList<>();
		if (mParams != null && !mParams.isEmpty()) {
			for (Map.Entry<String, Part> entry : mParams.entrySet())
				list.add(entry.getValue());
		}
		List<Part> globalParams = HttpConfig.get().getCommonParams();
		if (globalParams != null && !globalParams.isEmpty()) {
			list.addAll(globalParams);
		}
		return list;
	}

	/**
	 * 存储基础类型 Int
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putParams(String key, int value) {
		return putParams(key, String.valueOf(value));
	}

	/**
	 * 存储基础类型 Double
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putParams(String key, double value) {
		// US-locale format without grouping: 1234.5 always gives "1234.5", whatever the device locale.
		Double valueTemp = new Double(value);
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// 不使用分组分隔符
		nf.setGroupingUsed(false);
		return putParams(key, nf.format(valueTemp));
	}

	/**
	 * 存储基础类型 Boolean
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putParams(String key, boolean value) {
		return putParams(key, String.valueOf(value));
	}

	/**
	 * 存储基础类型 String
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putParams(String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			if (this.mParams == null)
				this.mParams = new ArrayMap<>();
			// A later put with the same key replaces the earlier value; null becomes "".
			this.mParams.put(key, new Part(key, value == null ? "" : value));
		}
		return this;
	}

	/***
	 * 存储文件
	 * 
	 * @param key
	 * @param file
	 */
	public HttpRequestParams putFile(String key, File file) {
		if (file == null || !file.exists() || file.length() == 0)
			return this;

		// Only png and jpg get a media type; other files go with a null media type.
		if (Utils.isFileType(file, "png")) {
			putFile(key, file, ContentType.PNG.getContentType());
			return this;
		} else if (Utils.isFileType(file, "jpg")) {
			putFile(key, file, ContentType.JPEG.getContentType());
			return this;
		}

		if(!Utils.isFileType(file, "png")&&!Utils.isFileType(file, "jpg")){
			FileWrapper fileWrapper = new FileWrapper(file, null);
			putFile(key, fileWrapper);
		}
		return this;
	}

	/**
	 * 通过FileWrapper方式存储文件
	 * 
	 * @param key
	 * @param fileWrapper
	 */
	private HttpRequestParams putFile(String key, FileWrapper fileWrapper) {
		if(TextUtils.isEmpty(key))
			return this;
		if(fileWrapper==null)
			return this;
		if (!Utils.checkFile(fileWrapper.getFile()))
			return this;
		if (this.mFiles == null)
			mFiles = new ArrayMap<>();
		// Keyed by name, so a second file under the same key replaces the first.
		mFiles.put(key, new Part(key, fileWrapper));
		return this;
	}

	/**
	 * 存储文件
	 * 
	 * @param key
	 * @param file
	 * @param contentType
	 */

	public HttpRequestParams putFile(String key, File file, String contentType) {
		if (!Utils.checkFile(file))
			return this;
		MediaType mediaType = null;
		try {
			// An unparsable type is logged and the file is sent with a null media type.
			mediaType = MediaType.parse(contentType);
		} catch (Exception e) {
			Utils.eLog(e);
		}
		FileWrapper fileWrapper = new FileWrapper(file, mediaType);
		putFile(key, fileWrapper);
		return this;
	}

	/***
	 * 多文件存储，同key
	 * 
	 * @param key
	 * @param fileList
	 */
	public HttpRequestParams putFiles(String key, List<File> fileList) {
		// Every file keeps its own entry in mFiles and is sent under the same field name.
		if (fileList != null) {
			for (File file : fileList) {
				if (Utils.checkFile(file)) {
					Part single = mFiles == null ? null : mFiles.remove(key);
					putFile(key, file);
					if (mFiles != null && mFiles.containsKey(key))
						mFiles.put(key + "\u0000" + (mFileSeq++), mFiles.remove(key));
					if (single != null)
						mFiles.put(key, single);
				}
			}
		}
		return this;
	}

	/**
	 * 存储基础类型 Int
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putHeader(String key, int value) {
		return putHeader(key, String.valueOf(value));
	}

	/**
	 * 存储基础类型 Double
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putHeader(String key, double value) {
		Double valueTemp = new Double(value);
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// 不使用分组分隔符
		nf.setGroupingUsed(false);
		return putHeader(key, nf.format(valueTemp));
	}

	/**
	 * 存储基础类型 String
	 * 
	 * @param key
	 * @param value
	 */
	public HttpRequestParams putHeader(String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			if (mHeaders == null) {
				mHeaders = new ArrayMap<>();
			}
			this.mHeaders.put(key, value == null ? "" : value);
		}
		return this;
	}

	/**
	 * 添加None Value 的 Headers
	 * 
	 * @param key
	 */
	public HttpRequestParams putHeader(String key) {
		return putHeader(key, "");
	}

	public Headers getHeaders() {
		Headers.Builder builder = new Headers.Builder();
		// A "charset: UTF-8" header is always sent first.
		builder.add("charset", "UTF-8");
		if (mHeaders != null) {
			for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
				if(TextUtils.isEmpty(entry.getValue()))
					builder.add(entry.getKey(), "");
				else
					builder.add(entry.getKey(), entry.getValue());
			}
			
		}
		// 添加公用参数
		Headers headers = HttpConfig.get().getCommonHeaders();
		if(headers!=null)
			builder.addAll(headers);
		return builder.build();
	}

	public HttpRequestParams urlEncoder() {
		urlEncoder = true;
		return this;
	}

	public boolean isUrlEncoder() {
		return urlEncoder;
	}

	/**
	 * 使用 ApplicationJson 格式
	 */
	public HttpRequestParams isApplicationJson() {
		// JSON mode wins over a custom RequestBody and over files in getRequestBody.
		this.applicationJson = true;
		return this;
	}

	/**
	 * 设置Post 的Json 参数
	 * 
	 * @param jsonParams
	 */
	public HttpRequestParams setJsonParams(String jsonParams) {
		this.applicationJson = true;
		this.jsonParams = jsonParams;
		return this;
	}

	/**
	 * 设置自定义RequestBody
	 * 
	 * @param requestBody
	 */
	public HttpRequestParams setRequestBody(RequestBody requestBody) {
		if (requestBody != null) {
			this.requestBody = requestBody;
		}
		return this;
	}

	/**
	 * 创建Post方式表单提交请求
	 */
	private RequestBody createFormBody() {
		FormBody.Builder bodyBuilder = new FormBody.Builder();
		List<Part> globalParams = HttpConfig.get().getCommonParams();
		if (globalParams != null) {
			for (Part part : globalParams) {
				bodyBuilder.add(part.getKey(), part.getValue());
			}
		}
		if (mParams != null && !mParams.isEmpty()) {
			for (Map.Entry<String, Part> entry : mParams.entrySet()) {
				Part part = entry.getValue();
				bodyBuilder.add(entry.getKey(), part.getValue());
			}
		}
		return bodyBuilder.build();
	}

	/**
	 * 创建文件提交请求 1、需要使用 MediaType 2、使用MultipartBody
	 */
	private RequestBody createFileReqeustBody() {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		List<Part> globalParams = HttpConfig.get().getCommonParams();
		if(globalParams!=null){
			for (Part part:globalParams){
				builder.addFormDataPart(part.getKey(), part.getValue());
			}
		}
		if (mParams != null && !mParams.isEmpty()) {
			for (Map.Entry<String, Part> entry : mParams.entrySet()) {
				Part part = entry.getValue();
				builder.addFormDataPart(entry.getKey(), part.getValue());
			}
		}
		if (mFiles != null && !mFiles.isEmpty()) {
			for (Map.Entry<String, Part> entry : mFiles.entrySet()) {
				Part part = entry.getValue();
				FileWrapper fileWrapper =  part.getFileWrapper();
				if (fileWrapper != null) {
					builder.addFormDataPart(part.getKey(), fileWrapper.getFileName(),
							RequestBody.create(fileWrapper.getMediaType(), fileWrapper.getFile()));
				}
			}
		}
		return builder.build();
	}

	/**
	 * 创建 JSON 格式提交请求
	 */
	private RequestBody createJsonRequestBody() {
		// If the given JSON string fails to parse, it is logged and an empty body "" is sent.
		String finalJson = "";
		if (jsonParams == null) {
			JSONObject jsonParams = new JSONObject();
			List<Part> globalParams = HttpConfig.get().getCommonParams();
			if (globalParams != null) {
				for (Part part : globalParams) {
					try {
						// Common params are put first, so request params with the same key
						// overwrite them.
						jsonParams.put(part.getKey(), part.getValue());
					} catch (JSONException e) {
						Utils.eLog(e);
					}
				}
			}
			if (mParams != null && !mParams.isEmpty()) {
				for (Map.Entry<String, Part> entry : mParams.entrySet()) {
					Part part = entry.getValue();
					try {
						jsonParams.put(entry.getKey(), part.getValue());
					} catch (JSONException e) {
						Utils.eLog(e);
					}
				}
			}
			finalJson = jsonParams.toString();
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonParams);
				finalJson = jsonObject.toString();
			} catch (JSONException e) {
				Utils.eLog(e);
			}
		}
		RequestBody requestBody = RequestBody
				.create(MediaType.parse(ContentType.JSON.getContentType()), finalJson);
		return requestBody;
	}

	public RequestBody getRequestBody() {
		RequestBody body = null;
		// Precedence: JSON, then custom body, then multipart when files exist, else a form.
		if (applicationJson) {
			body = createJsonRequestBody();
		} else {
			if (requestBody != null) {
				body = requestBody;
			} else if (mFiles != null && !mFiles.isEmpty()) {
				body = createFileReqeustBody();
			} else {
				body = createFormBody();
			}
		}
		return body;
	}
	
}
